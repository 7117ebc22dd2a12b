/*
 * Drives the delivery-address screens under Robolectric against the local test server, and checks
 * each outcome through the same ApiService the app uses. setUp logs in the seeded user. Each test
 * then builds its starting data with direct API calls, opens the manager, select or add screen,
 * clicks views, and compares what is shown with what addresses() reads back from the server. When
 * a screen starts another, the test takes the next started intent from the shadow and opens it
 * itself. Results are handed back with receiveResult, so the test decides when a child screen's
 * result arrives.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briteria.financial.activity.mine.AddAddressExActivity;
import com.briteria.financial.activity.mine.AddressManagerActivity;
import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.activity.mine.ProfileActivity;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.widget.wheel.WheelView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static com.briteria.financial.TestSupport.clickDialog;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: delivery addresses — list, add with the area picker, edit, default, delete; pick one for a
 * won prize or an exchange order. The seeded user 13800000003 won period 106001 of goods 106.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Created in setUp once the server is running and the user is logged in. Tests use it both to
     * seed addresses and to read back what the screens changed.
     */
    private ApiService api;
    private UserDBInfo user;

    @Before
    public void setUp() {
        TestSupport.server();
        user = TestSupport.login("13800000003", "123456");
        api = ServiceFactory.create(RuntimeEnvironment.getApplication());
    }

    /**
     * Adds one address that is not the default (flag 0) in area 330106, the area whose names the
     * edit test expects on the form. Blocking on the first reply makes sure the address exists
     * before any screen loads its list.
     */
    private void addAddress(String name) {
        api.addDeliveryAddress(user.uid, name, "13912345678", "文三路1号", 0, null, 330106).toBlocking().first();
    }

    private List<DeliveryAddressResponse> addresses() {
        // Returns the server's list in its order. The tests index into it, so index 0 is the first
        // address they added.
        return api.getDeliveryAddresses(user.uid).toBlocking().first().getData();
    }

    /** The manager screen, opened from the profile's address row. */
    private AddressManagerActivity openList() {
        // The manager is reached as a user reaches it, through the profile's address row. It is
        // then opened from the intent that click started, so it gets exactly the extras the
        // profile sends.
        ProfileActivity profile = open(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        profile.findViewById(R.id.layout_address).performClick();
        return open(AddressManagerActivity.class, shadowOf(profile).getNextStartedActivity());
    }

    /**
     * A RecyclerView has no child rows until it is laid out. Measuring exactly 480 by 2000 and
     * laying out gives room for the few rows these tests add. Because nothing is scrolled, the
     * child index equals the adapter position.
     */
    private static View row(Activity list, int position) {
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.lv_address)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(position);
    }

    @Test
    public void prizeWithNoAddressOpensAddWhereAreaIsPickedThenClaims() {
        // A TradeResponse for won period 106001 of goods 106 makes this a prize claim. With no
        // address yet, the select screen starts the add screen straight away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class)
                .putExtra("TradeResponse", new TradeResponse("106001", 106L));
        AddressSelectActivity select = open(AddressSelectActivity.class, intent);
        Intent add = shadowOf(select).getNextStartedActivity();
        // 0 in addOrnotify is the add form. The missing-name test opens the form with the same
        // value.
        assertEquals(0, add.getIntExtra("addOrnotify", -1));

        AddAddressExActivity form = open(AddAddressExActivity.class, add);
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address)).setText("科技园1号");
        form.findViewById(R.id.tv_zone).performClick();
        // The area picker opens as a popup window, so it is found through the application shadow
        // rather than the activity. Each wheel is set to item 1, the second province, city and
        // district, which the assert below expects by name.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        // The picker joins the three parts with spaces. The select list joins them with no spaces
        // and puts them in front of the street.
        assertEquals("广东省 深圳市 南山区", text(form.getWindow().getDecorView(), R.id.tv_zone));
        TestSupport.settle();
        form.findViewById(R.id.btn_confirm).performClick();
        TestSupport.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The stored area is checked on the server: the picked district must be saved as area id
        // 440305.
        assertEquals(Integer.valueOf(440305), addresses().get(0).getAreaKid());

        // Handing RESULT_OK back makes the select screen load its list again, which is how the new
        // address reaches row 0.
        shadowOf(select).receiveResult(add, Activity.RESULT_OK, null);
        TestSupport.settle();
        ListView lv = (ListView) select.findViewById(R.id.lv_address);
        // Rows are built straight from the adapter with no layout. With one address, position 1 is
        // the row after it, which holds the confirm button.
        View item = lv.getAdapter().getView(0, null, lv);
        assertEquals("广东省深圳市南山区科技园1号", text(item, R.id.tv_deliveryaddress));
        // Ticking the box chooses this address. Confirm then asks in a dialog, and only its
        // positive button finishes the screen with RESULT_OK.
        item.findViewById(R.id.cb_default).performClick();
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn_confirm).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The claim is checked on the server: the user's trade for this period must now carry the
        // joined address text.
        TradeResponse won = api.getCurrentUserTrades(0, 20, user.uid, 106L, "106001", null, null, null, 1)
                .toBlocking().first().getData().get(0);
        assertEquals("广东省深圳市南山区科技园1号", won.getDeliveryAddress());
    }

    @Test
    public void exchangeModeReturnsTheDefaultAddress() {
        addAddress("张三");
        // Re-sends every field with the server's kid and flag 1 to make this address the default.
        // Mode 2 then has a default to return without any tap on a checkbox.
        api.modifyDeliveryAddress(user.uid, addresses().get(0).getKid(), "张三", "13912345678", "文三路1号", 1, null, 330106)
                .toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class).putExtra("mode", 2);
        AddressSelectActivity select = open(AddressSelectActivity.class, intent);
        ListView lv = (ListView) select.findViewById(R.id.lv_address);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn_confirm).performClick();
        // The chosen address comes back as a serialized DeliveryAddressResponse in the result
        // intent.
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("张三", ((DeliveryAddressResponse) result.getSerializableExtra("DeliveryAddressResponse")).getName());
    }

    @Test
    public void editRenamesAndKeepsTheArea() {
        addAddress("张三");
        AddressManagerActivity list = openList();
        // The form is opened from the intent that edit started, so its fields come filled from
        // that row's address.
        row(list, 0).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddAddressExActivity form = open(AddAddressExActivity.class, edit);
        assertEquals("张三", text(form.getWindow().getDecorView(), R.id.et_name));
        // No spaces here, unlike after a pick, so this assert and the one after the picker differ
        // only by the spaces.
        assertEquals("浙江省杭州市西湖区", text(form.getWindow().getDecorView(), R.id.tv_zone));
        // The picker starts at the address's area.
        form.findViewById(R.id.tv_zone).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming with no wheel moved is what proves where the wheels start: if they opened at
        // their first items, the zone would change.
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("浙江省 杭州市 西湖区", text(form.getWindow().getDecorView(), R.id.tv_zone));
        TestSupport.settle();

        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        form.findViewById(R.id.btn_confirm).performClick();
        TestSupport.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // After RESULT_OK the list reloads, so row 0 shows the new name, while the server still
        // holds area 330106.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        TestSupport.settle();
        assertEquals("李四", text(row(list, 0), R.id.tv_truename));
        assertEquals(Integer.valueOf(330106), addresses().get(0).getAreaKid());
    }

    @Test
    public void switchMakesAnotherAddressTheDefault() {
        addAddress("张三");
        addAddress("李四");
        AddressManagerActivity list = openList();
        // The switch is driven by a raw down and up touch at (5, 5), both with one timestamp,
        // rather than by performClick, so touch handling on the switch runs as it would on a
        // device.
        View sw = row(list, 1).findViewById(R.id.switch_default);
        long t = SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.settle();
        // After switching the second row on, the first address loses its flag and the second gains
        // it, leaving a single default of the two.
        assertEquals(Integer.valueOf(0), addresses().get(0).getDefaultFlag());
        assertEquals(Integer.valueOf(1), addresses().get(1).getDefaultFlag());
    }

    @Test
    public void deleteAfterConfirming() {
        addAddress("张三");
        AddressManagerActivity list = openList();
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(addresses().isEmpty());
        // The adapter still holds one item after the last address is removed, hence the minus one.
        assertEquals(0, ((EasyRecyclerView) list.findViewById(R.id.lv_address)).getRecyclerView().getAdapter().getItemCount() - 1);
    }

    /** The select screen's list, laid out again so its rows are bound (and recycled) as on a device. */
    private static ListView laidOut(AddressSelectActivity select) {
        // Each call lays the list out again, so child indexes always match the list after the
        // latest change.
        ListView lv = (ListView) select.findViewById(R.id.lv_address);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 2000);
        return lv;
    }

    @Test
    public void chosenAddressStaysChosenWhenAnotherIsDeleted() {
        addAddress("张三");
        addAddress("李四");
        addAddress("王五");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class).putExtra("mode", 2);
        AddressSelectActivity select = open(AddressSelectActivity.class, intent);
        // Chooses the second address, then deletes the first. The chosen address moves up to child
        // 0 and must still be checked, so the choice follows the address, not the row position.
        laidOut(select).getChildAt(1).findViewById(R.id.cb_default).performClick();
        laidOut(select).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ListView lv = laidOut(select);
        assertTrue(((CheckBox) lv.getChildAt(0).findViewById(R.id.cb_default)).isChecked());
        // With two addresses left, child 2 is the confirm row, and it returns the address that is
        // still chosen.
        lv.getChildAt(2).findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("李四", ((DeliveryAddressResponse) result.getSerializableExtra("DeliveryAddressResponse")).getName());
    }

    @Test
    public void secondDeleteBeforeTheFirstReplyRemovesItsOwnRow() {
        addAddress("张三");
        addAddress("李四");
        addAddress("王五");
        AddressManagerActivity list = openList();
        // The second delete is confirmed before the looper delivers the first one's reply.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // When this second delete is confirmed, row 1 still holds the second address. The test
        // expects that address to be deleted, not whatever sits at index 1 once the first reply
        // lands, which leaves only the third.
        row(list, 1).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals(1, addresses().size());
        assertEquals("王五", text(row(list, 0), R.id.tv_truename));
    }

    @Test
    public void networkErrorsAreShown() {
        addAddress("张三");
        addAddress("李四");
        AddressManagerActivity list = openList();
        AddressSelectActivity select = open(AddressSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class).putExtra("mode", 2));
        // From here on, both screens' delete requests are expected to fail with the network-error
        // toast.
        ApiServer.start().stop();
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestSupport.toast().startsWith("网络加载错误："));
        // Clearing the recorded toasts means the next check reads the select screen's own toast,
        // not the manager's.
        ShadowToast.reset();
        laidOut(select).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestSupport.toast().startsWith("网络加载错误："));
    }

    @Test
    public void missingNameIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressExActivity.class).putExtra("addOrnotify", 0);
        AddAddressExActivity form = open(AddAddressExActivity.class, intent);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address)).setText("文三路1号");
        // With the name left empty, the form must stay open, show the hint in its custom toast
        // view, and send nothing to the server.
        form.findViewById(R.id.btn_confirm).performClick();
        TestSupport.settle();
        assertFalse(form.isFinishing());
        assertEquals("请填写收货人、手机号和详细地址", text(ShadowToast.getLatestToast().getView(), R.id.tv_toast));
        assertTrue(addresses().isEmpty());
    }
}
