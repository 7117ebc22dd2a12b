/*
 * Deprecated cart list adapter whose rows are all CartHolder instances; its protected constructor
 * passes a null context, so only subclasses can create it.
 */
package com.briteria.financial.adapter;

import android.text.Selection;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.database.entity.ShoppingCartInfo;

@Deprecated
public class ShoppingCartExAdapter extends RecyclerArrayAdapter<ShoppingCartInfo> {

    protected ShoppingCartExAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartHolder(this, parent);
    }

    /**
     * Puts the caret after the last character; text that is not Spannable is left unchanged.
     */
    public void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }

}
