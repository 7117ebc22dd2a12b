/*
 * Binds one delivery address row: name, phone, address text and a default switch. It also attaches
 * delete, edit and switch listeners that each get this holder and the bound address. The listeners
 * are replaced on every bind, so a recycled holder acts on the item it currently shows. The holder
 * keeps the adapter that created it.
 */
package com.briteria.financial.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.widget.SlipSwitch;

public class AddressHolder  extends BaseViewHolder
{

    public void bindAddress(final DeliveryAddressResponse deliveryAddressResponse)
    {
        deleteButton.setOnClickListener(new AddressDeleteClickListener(this, deliveryAddressResponse));

        editButton.setOnClickListener(new EditAddressClickListener(this, deliveryAddressResponse));

        defaultSwitch.setImages(R.drawable.switch_on_bg, R.drawable.switch_off_bg, R.drawable.switch_handler_bg);
        nameView.setText(deliveryAddressResponse.getName());
        phoneView.setText(deliveryAddressResponse.getPhone());
        // The full address is preferred; an empty or null full address falls back to the plain
        // address field.
        addressView.setText(TextUtils.isEmpty(deliveryAddressResponse.getFullAddress()) ? deliveryAddressResponse.getAddress() : deliveryAddressResponse.getFullAddress());
        // Only a default flag of exactly 1 turns the switch on; 0 or any other value shows it off.
        boolean flag = deliveryAddressResponse.getDefaultFlag().intValue() == 1;
        defaultSwitch.setCheck(flag);
        defaultSwitch.setOnSwitchListener(new DefaultSwitchListener(this, deliveryAddressResponse));
    }

    @Override
    public void setData(Object obj)
    {
        bindAddress((DeliveryAddressResponse)obj);
    }

    final AddressExAdapter adapter;
    Button deleteButton;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    SlipSwitch defaultSwitch;
    Button editButton;

    public AddressHolder(AddressExAdapter addressexadapter, ViewGroup viewgroup)
    {
        // Inflates item_address_ex_lv and caches its views once, so binding does no lookups.
        super(viewgroup, R.layout.item_address_ex_lv);
        deleteButton = (Button)$(R.id.btn_delete);
        nameView = (TextView)$(R.id.tv_truename);
        phoneView = (TextView)$(R.id.tv_mobile);
        addressView = (TextView)$(R.id.tv_deliveryaddress);
        defaultSwitch = (SlipSwitch)$(R.id.switch_default);
        editButton = (Button)$(R.id.btn_edit);
        adapter = addressexadapter;
    }
}
