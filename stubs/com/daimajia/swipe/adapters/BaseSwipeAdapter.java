// Small stand-in replacement of the daimajia AndroidSwipeLayout library's BaseSwipeAdapter,
// written for this project: only the members the app calls.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A BaseAdapter for rows holding a SwipeLayout. It creates a row with generateView on first use,
 * fills it with fillValues, and remembers which positions are open so recycled rows show the
 * right state.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<Integer>();
    /** Bound SwipeLayouts and the position each one shows now. */
    private final Map<SwipeLayout, Integer> boundLayouts = new WeakHashMap<SwipeLayout, Integer>();

    private final SwipeLayout.SwipeListener stateListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            Integer position = boundLayouts.get(layout);
            if (position == null) {
                return;
            }
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
                closeOthers(layout);
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Integer position = boundLayouts.get(layout);
            if (position != null) {
                openPositions.remove(position);
            }
        }
    };

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        fillValues(position, v);
        bind(v, position);
        return v;
    }

    private void bind(View row, int position) {
        View found = row.findViewById(getSwipeLayoutResourceId(position));
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout layout = (SwipeLayout) found;
        // Updated before open/close so the listener files the change under the new position.
        boundLayouts.put(layout, position);
        layout.addSwipeListener(stateListener);
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    private void closeOthers(SwipeLayout keep) {
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(boundLayouts.keySet())) {
            if (layout != keep && layout.isOpen()) {
                layout.close(true);
            }
        }
    }

    /**
     * Unlike the library's item manager, this stub has no getMode(), closeItem(position) or
     * closeAllExcept(layout).
     */
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        if (mode == Attributes.Mode.Single && openPositions.size() > 1) {
            closeAllItems();
        }
    }

    /** Opens the row at position (closing the others in Single mode). */
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        for (Map.Entry<SwipeLayout, Integer> e : new ArrayList<Map.Entry<SwipeLayout, Integer>>(boundLayouts.entrySet())) {
            SwipeLayout layout = e.getKey();
            if (layout == null) {
                continue;
            }
            if (e.getValue() == position) {
                layout.open(true);
            } else if (mode == Attributes.Mode.Single) {
                layout.close(true);
            }
        }
        // Closing others in Single mode removed their positions; keep the opened one.
        openPositions.add(position);
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(boundLayouts.keySet())) {
            if (layout != null) {
                layout.close(true);
            }
        }
    }

    /** Positions of the rows that are open now. */
    public List<Integer> getOpenItems() {
        return new ArrayList<Integer>(openPositions);
    }

    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }
}
