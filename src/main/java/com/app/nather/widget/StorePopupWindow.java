/*
 * A side panel for choosing one specification of a store item and a quantity from 1 to 10, with
 * the matching total price shown. The constructor fills the panel from a StoreInfoBean, preselects
 * the first specification with quantity 1 and dims the host window; list taps switch the current
 * specification, the minus and plus buttons change the quantity, and enter confirms. The chosen
 * specification and its list index go to the OnSelectListener, and dismiss() both restores opacity
 * and reports them. The bean must carry at least one picture and one specification, since index 0
 * of each is read without a check.
 */
package com.app.nather.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.adapter.StoreGuiGeAdapter;
import com.app.nather.beans.StoreInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StorePopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private MyListView guigeLV;
    private TextView numTV;
    private TextView priceTV;
    private TextView idTV;
    private LinearLayout homeLL;
    private Button minusBtn;
    private Button plusBtn;
    private Button enterBtn;
    private ImageView img;
    private Display display;
    private Activity context;
    private StoreGuiGeAdapter mAdapter;
    private StoreInfoBean bean;
    /**
     * The specification that quantity and price apply to; set to the first one by the constructor
     * and replaced by list taps.
     */
    private StoreInfoBean.Specification currentSPEC;
    private OnSelectListener listener;
    /**
     * List position of currentSPEC; stays 0 until a list item is tapped.
     */
    private int index = 0;

    public StorePopupWindow(final Activity context, final StoreInfoBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        mMenuView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_store, null);
        guigeLV = (MyListView) mMenuView.findViewById(R.id.lv_guige);
        numTV = (TextView) mMenuView.findViewById(R.id.tv_num);
        minusBtn = (Button) mMenuView.findViewById(R.id.btn_minus);
        plusBtn = (Button) mMenuView.findViewById(R.id.btn_plus);
        priceTV = (TextView) mMenuView.findViewById(R.id.tv_price);
        idTV = (TextView) mMenuView.findViewById(R.id.tv_id);
        img = (ImageView) mMenuView.findViewById(R.id.iv_img);
        homeLL = (LinearLayout) mMenuView.findViewById(R.id.ll_home);
        enterBtn = (Button) mMenuView.findViewById(R.id.btn_enter);
        minusBtn.setOnClickListener(this);
        plusBtn.setOnClickListener(this);
        enterBtn.setOnClickListener(this);

        // 获取窗口管理器
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth((int) (display.getWidth() * 0.85));
        // 设置弹出窗体的高
        this.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // An empty BitmapDrawable gives the window a background that draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole activity window to half opacity from construction on; only dismiss() sets
        // it back.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        // Outside taps do not close the panel, so it closes through the enter button, back or a
        // direct dismiss() call.
        this.setOutsideTouchable(false);
        ImageLoader.getInstance().displayImage(bean.getPics()[0], img);
        //默认第一个
        currentSPEC = bean.getSpecification().get(0);
        // With quantity 1 the price line below shows the raw price string, unformatted.
        currentSPEC.setSelectNum(1);
        priceTV.setText(context.getResources().getString(R.string.doller) + currentSPEC.getPrice());
        // Home-service items show an extra row with the bean's onsite price; other items hide that
        // row entirely.
        if (bean.isHome()) {
            homeLL.setVisibility(View.VISIBLE);
            idTV.setText(bean.getOnsitePrice());
        } else {
            homeLL.setVisibility(View.GONE);
        }
        mAdapter = new StoreGuiGeAdapter(bean.getSpecification(), context);
        guigeLV.setAdapter(mAdapter);
        guigeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentSPEC = bean.getSpecification().get(position);
                // The picked specification takes the count shown, and the price line follows it.
                currentSPEC.setSelectNum(Integer.valueOf(numTV.getText().toString()));
                // Example: count 3 and price "12.5" give 3 * 12.5 = 37.5, shown as the doller
                // string followed by 37.50; getPrice() must hold a parseable number or
                // Double.valueOf throws.
                priceTV.setText(context.getResources().getString(R.string.doller) + String.format("%.2f", currentSPEC.getSelectNum() * Double.valueOf(currentSPEC.getPrice())));
                // Clears every selection flag and sets only the tapped one so the adapter draws
                // exactly one chosen specification; the previously chosen specification keeps its
                // old count.
                for (StoreInfoBean.Specification spec : bean.getSpecification()) {
                    spec.setIsSelect(false);
                }
                bean.getSpecification().get(position).setIsSelect(true);
                mAdapter.notifyDataSetChanged();
                index = position;
            }
        });
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Anchors to the right edge, shifted by half the parent's layout width; for
            // MATCH_PARENT (-1) that is -1 / 2 = 0 in integer division.
            showAtLocation(parent, Gravity.RIGHT, parent.getLayoutParams().width / 2, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Restores full opacity before closing, then reports the current specification and index,
        // so closing by any route hands the selection to the listener.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        super.dismiss();
        if (listener != null) {
            listener.select(currentSPEC, index);
        }
    }

    @Override
    public void onClick(View v) {
        // The quantity exists only as the text of numTV and is parsed on each click, so that text
        // must stay an integer.
        int num = Integer.valueOf(numTV.getText().toString());
        switch (v.getId()) {
            case R.id.btn_minus:
                num = Integer.valueOf(numTV.getText().toString());
                // Lower bound 1: at quantity 1 the minus button changes nothing.
                if (num > 1) {
                    num -= 1;
                    numTV.setText(num + "");
                    currentSPEC.setSelectNum(num);
                    priceTV.setText(context.getResources().getString(R.string.doller) + String.format("%.2f",Double.valueOf(num * Double.valueOf(currentSPEC.getPrice()))));
                }
                break;
            case R.id.btn_plus:
                num = Integer.valueOf(numTV.getText().toString());
                // Upper bound 10: from 9 a tap gives 10 and the price becomes 10 times the unit
                // price, after which plus does nothing.
                if (num < 10) {
                    num += 1;
                    numTV.setText(num + "");
                    currentSPEC.setSelectNum(num);
                    priceTV.setText(context.getResources().getString(R.string.doller) + String.format("%.2f",Double.valueOf(num * Double.valueOf(currentSPEC.getPrice()))));
                }
                break;
            case R.id.btn_enter:
                // The selection is reported here and again by dismiss(), so on confirm the
                // listener receives the same specification and index twice.
                if (listener != null) {
                    listener.select(currentSPEC, index);
                }
                dismiss();
                break;
        }
    }

    /**
     * Null until set; with no listener, confirming just closes the panel.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen specification, whose selectNum holds the quantity, and its position in
     * the list.
     */
    public interface OnSelectListener {
        public void select(StoreInfoBean.Specification spec, int index);
    }

}
