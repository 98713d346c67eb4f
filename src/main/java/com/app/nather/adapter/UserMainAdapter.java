/*
 * Lists devices, one row per DeviceBean, showing the name, the mode and a line of live readings.
 * getView fills the name and mode from the bean, records the device id in the row's holder, makes
 * a row tap open UserDeviceTempAct, and then posts a device-state request. When the reply arrives,
 * onResponse first checks that the holder still shows the same device. It then parses the JSON
 * into DeviceInfoBean and overwrites the readings, the fault icon and the mode label. genErrorCode
 * turns the error bit field into text, and whether that text is empty decides if the fault icon
 * shows.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.nather.R;
import com.app.nather.activity.UserDeviceTempAct;
import com.app.nather.beans.DeviceBean;
import com.app.nather.beans.DeviceInfoBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class UserMainAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceBean> mDatas;

    public UserMainAdapter(Context context, List<DeviceBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_main,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DeviceBean bean = (DeviceBean) getItem(position);
        // This must be set before the request is sent, so a later reply can be compared with the
        // device the row shows now.
        viewHolder.deviceId = bean.getId();
        viewHolder.deviceNameTV.setText(bean.getName());
        // Only the exact model "自动" gives that label; any other value, null included, shows "手动"
        // until the reply sets the mode.
        if("自动".equals(bean.getModel())){
            viewHolder.modeTV.setText("自动");
        }else {
            viewHolder.modeTV.setText("手动");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap sends the device id, name and model under the keys "deviceid",
                // "devicename" and "deviceXh".
                Intent intent = new Intent(context, UserDeviceTempAct.class);
                intent.putExtra("deviceid",bean.getId());
                intent.putExtra("devicename",bean.getName());
                intent.putExtra("deviceXh",bean.getModel());
                context.startActivity(intent);
            }
        });
        // The request runs on every bind, rebinds of recycled rows included, so scrolling back
        // repeats it; only the reply for the device the row still shows is used.
        httpGet(bean.getId(),viewHolder);
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.tv_device_name)
        TextView deviceNameTV;
        @Bind(R.id.tv_mode)
        TextView modeTV;
        @Bind(R.id.tv_info)
        TextView infoTV;
        @Bind(R.id.iv_gz)
        ImageView gzIV;
        /** The device the row now shows; a late reply for another device is dropped. */
        String deviceId;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Posts the stored token, or null if none is saved, and the device id to
     * UrlConfig.getDeviceState. The callback writes into the holder passed here, which may by then
     * show another device.
     */
    private void httpGet(final String deviceId, final ViewHolder viewHolder) {
        OkHttpUtils.post()
                .url(UrlConfig.getDeviceState)
                .addParams("token",SPUtils.getString(context,"token",null))
                .addParams("deviceId",deviceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request is only logged; the row keeps its bound name and mode
                        // and any readings it showed before.
                        MyLogUtils.error(e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error(response);
                        // Suppose the request was for device A, but the row was scrolled and
                        // rebound to device B. A's reply then ends here and leaves B's row
                        // untouched.
                        if (!deviceId.equals(viewHolder.deviceId)) {
                            return;
                        }
                        DeviceInfoBean deviceInfoBean = GsonUtils.json2Bean(response,DeviceInfoBean.class);
                        // A res value of 1 marks a usable reply; any other value shows "未连接",
                        // placeholder readings and no fault icon.
                        if(1 == deviceInfoBean.getRes()){
                            deviceInfoBean.getPm2p5();
                            String humidity = deviceInfoBean.getHumidity()+"%";
                            int temp = deviceInfoBean.getTemp_T1();
                            // For example, temp 21, humidity 45 and rate 80 give " 温度:21", then
                            // the R.string.temperature text, then "C  湿度:45%  温度效率 80%".
                            String infoStr = " 温度:"+temp+
                                    context.getResources().getString(R.string.temperature) +"C  湿度:"+humidity+"  温度效率 "+ deviceInfoBean.getHeatTransferRate()+"%";
                            viewHolder.infoTV.setText("".equals(infoStr) ? "温度: 暂无  湿度 暂无  温度效率 暂无" : infoStr);
                            int errorCode = deviceInfoBean.getError();
                            String errStr = genErrorCode(errorCode);
                            // Any set error bit shows the fault icon; with no bit set, the icon is
                            // hidden.
                            if("".equals(errStr)){
                                viewHolder.gzIV.setVisibility(View.GONE);
                            }else {
                                viewHolder.gzIV.setVisibility(View.VISIBLE);
                            }
                            // Mode codes 1 to 4 each pick a label; any other code leaves the label
                            // set in getView.
                            if(deviceInfoBean.isConnected()){
                                int mode = deviceInfoBean.getMode();
                                if(1 == mode){
                                    viewHolder.modeTV.setText("手动");
                                }else if(2 == mode){
                                    viewHolder.modeTV.setText("自动");
                                }else if(3 == mode){
                                    viewHolder.modeTV.setText("离家");
                                }else if(4 == mode){
                                    viewHolder.modeTV.setText("防冻");
                                }
                            }else {
                                viewHolder.modeTV.setText("未连接");
                            }
                        }else {
                            viewHolder.modeTV.setText("未连接");
                            viewHolder.gzIV.setVisibility(View.GONE);
                            viewHolder.infoTV.setText("温度: 暂无  湿度 暂无  温度效率 暂无");
                        }
                    }
                });
    }

    // Lists every set bit of the low 16 bits as "E<bit>", empty when none is set
    private String genErrorCode(int err) {
        // For example, err 5 (binary 101) yields "E0E2". The codes are joined with no separator,
        // bits above 15 are ignored, and 0 gives the empty string.
        String errStr = "";
        for (int i = 0; i < 16; i++) {
            int temp = (err >> i) & 1;
            if(1 == temp){
                errStr =  errStr + "E" + i;
            }
        }
        MyLogUtils.error("UserMainAdapter:errStr"+errStr);
        return errStr;
    }
}
