/*
 * Device list adapter where each row shows a host's name, connection type, address or product id,
 * status icon and a QR image built for that host. On every bind, each row's buttons and layouts
 * get a tag holding their position. Taps and long presses read that position back and hand the
 * matching Host to the delegate. The QR view keeps two keyed tags, the position and the generated
 * image path, so a long press can pass on both.
 */
package com.mobile.device.device;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.Enum.ConnType;
import com.mobile.common.util.CheckInput;
import com.mobile.common.util.L;
import com.mobile.common.vo.Host;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManagerAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    private Context context;
    /**
     * May be replaced, even with null, through setList; getCount handles null, but getItem and the
     * click handlers do not.
     */
    private List<Host> list;

    public DeviceManagerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<Host>();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Host> getList() {
        return list;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged afterwards.
     */
    public void setList(List<Host> list) {
        this.list = list;
    }

    private DeviceManagerAdapterDelegate delegate;

    public void setDelegate(DeviceManagerAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An out-of-range position returns the convertView unchanged, which may be null.
        if (list == null || position >= list.size()) {
            return convertView;
        }
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_device_list, null);
            vh = new ViewHolder();
            vh.deviceCaptionTxt = (TextView) convertView.findViewById(R.id.txt_device_name);
            vh.deviceProductIdTxt = (TextView) convertView.findViewById(R.id.txt_device_product_id);
            vh.deviceTypeTxt = (TextView) convertView.findViewById(R.id.txt_device_type);
            vh.deviceStatusImgView = (ImageView) convertView.findViewById(R.id.imgbtn_device_status);
            vh.deleteDeviceImgBtn = (ImageButton) convertView.findViewById(R.id.imgbtn_device_delete);
            vh.editDeviceImgBtn = (ImageButton) convertView.findViewById(R.id.imgbtn_device_edit);
            vh.deviceInfoImgBtn = (ImageButton) convertView.findViewById(R.id.imgbtn_device_info);
            vh.deviceQrcodeimgView = (ImageView) convertView.findViewById(R.id.imgview_device_ercode);
            vh.editDeviceLL = (LinearLayout) convertView.findViewById(R.id.linearlayout_device_edit);
            vh.deleteDeviceLL = (LinearLayout) convertView.findViewById(R.id.linearlayout_device_delete);
            vh.deviceInfoLL = (LinearLayout) convertView.findViewById(R.id.linearlayout_device_info);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Tags are rewritten on each bind because recycled rows move to other positions; a stale
        // tag would send the wrong host to the delegate.
        vh.deleteDeviceImgBtn.setTag(position);
        vh.deleteDeviceImgBtn.setOnClickListener(this);
        vh.editDeviceImgBtn.setTag(position);
        vh.editDeviceImgBtn.setOnClickListener(this);
        vh.deviceInfoImgBtn.setTag(position);
        vh.deviceInfoImgBtn.setOnClickListener(this);

        // Keyed tags keep the position and the QR path apart on the same view.
        vh.deviceQrcodeimgView.setTag(R.id.device_manager_adapter, position);
        vh.deviceQrcodeimgView.setOnLongClickListener(this);

        vh.editDeviceLL.setTag(position);
        vh.editDeviceLL.setOnClickListener(this);
        vh.deleteDeviceLL.setTag(position);
        vh.deleteDeviceLL.setOnClickListener(this);
        vh.deviceInfoLL.setTag(position);
        vh.deviceInfoLL.setOnClickListener(this);
        Host host = list.get(position);
        if (host != null) {

            // Runs the QR image generation on every bind; a null path or a failed load shows
            // img_defult_2.
            String codePathStr = setQrCode(host);
            vh.deviceQrcodeimgView.setTag(R.id.device_manager_adapter_2, codePathStr);
            Glide.with(context).load(codePathStr).error(R.drawable.img_defult_2).into(vh.deviceQrcodeimgView);
            vh.deviceCaptionTxt.setText(context.getResources().getString(R.string.device_name)+":" + host.getStrCaption());

            vh.deviceTypeTxt.setText(context.getResources().getString(R.string.device_type)+":" + getDeviceType(host));
            // The second line depends on the type text: the P2P name shows the product id, the
            // DDNS name shows address:port under the domain label, and anything else, such as an
            // IP-address DDNS host or an unknown type with empty text, uses the IP label.
            if (getDeviceType(host).equals(ConnType.P2P.getName())) {
                vh.deviceProductIdTxt.setText(context.getResources().getString(R.string.device_product_id)+":" + host.getStrProductId());
            } else if (getDeviceType(host).equals(ConnType.DDNS.getName())) {
                vh.deviceProductIdTxt.setText(context.getResources().getString(R.string.device_domain_name) + ":" + host.getAddress() + ":" + host.getiPort());
            } else {
                vh.deviceProductIdTxt.setText(context.getResources().getString(R.string.device_ip_name) + ":" + host.getAddress() + ":" + host.getiPort());
            }
            // The status drawable is cast to AnimationDrawable, so device_online_status must be an
            // animation drawable; it is set to loop.
            vh.deviceStatusImgView.setBackgroundResource(R.drawable.device_online_status);
            vh.animation = (AnimationDrawable) vh.deviceStatusImgView.getBackground();
            vh.animation.setOneShot(false);
            // A password error replaces the background with a static image, and the online check
            // is skipped.
            if (LogonController.getInstance().isPwdError(host.getStrId())) {
                vh.deviceStatusImgView.setBackgroundResource(R.drawable.logon_pwd_error);
            } else {
                // An isOnline value of 0 runs the looping animation; any other value stops it and
                // shows the static device_online4 image.
                if (host.getIsOnline() == 0) {
                    vh.animation.start();
                    L.d("start" + position);
                } else {
                    vh.animation.stop();
                    L.d("stop" + position);
                    vh.deviceStatusImgView.setBackgroundResource(R.drawable.device_online4);
                }
            }
        }
        return convertView;
    }

    /**
     * P2P maps to the P2P name. DDNS maps to the localized IP label when CheckIP accepts the
     * address, otherwise to the DDNS name. Any other type gives an empty string.
     */
    public String getDeviceType(Host host) {
        String typeTxt = "";
        int type = host.getiConnType();
        if (type == ConnType.P2P.getValue()) {
            typeTxt = ConnType.P2P.getName();
        } else if (type == ConnType.DDNS.getValue()) {
            if (CheckInput.CheckIP(host.getAddress())) {
                typeTxt = context.getResources().getString(R.string.device_ip_connect);
            } else {
                typeTxt = ConnType.DDNS.getName();
            }
        }
        return typeTxt;
    }

    /**
     * Builds a JSON text with address, caption, username and channelCount, where address is the
     * product id for P2P and address:port for DDNS. It asks the SDK to draw it to
     * QRCODE_IMAGE_PATH plus strId plus ".bmp", and returns that path only when the SDK result is
     * 0, otherwise null.
     */
    public String setQrCode(Host host) {
        String qrcode = null;
        String qrcode_path = null;
        if (host == null) {
            L.e("host == null");
            return null;
        }

        if (host.getiConnType() == ConnType.P2P.getValue()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("address", host.getStrProductId());
                jsonObject.put("caption", host.getStrCaption());
                jsonObject.put("username", host.getUsername());
                jsonObject.put("channelCount", host.getiChannelCount());
                qrcode = jsonObject.toString();
                qrcode_path = AppMacro.QRCODE_IMAGE_PATH + host.getStrId() + ".bmp";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (host.getiConnType() == ConnType.DDNS.getValue()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("address", host.getAddress() + ":" + host.getiPort());
                jsonObject.put("caption", host.getStrCaption());
                jsonObject.put("username", host.getUsername());
                jsonObject.put("channelCount", host.getiChannelCount());
                qrcode = jsonObject.toString();
                qrcode_path = AppMacro.QRCODE_IMAGE_PATH + host.getStrId() + ".bmp";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int iRet = BusinessController.getInstance().sdkMakeQrcodePicture(qrcode, qrcode_path);
        if (iRet != 0) {
            L.e("sdkMakeQrcodePicture iRet != 0");
            return null;
        }
        return qrcode_path;
    }

    private class ViewHolder {
        public TextView deviceCaptionTxt;
        public TextView deviceProductIdTxt;
        public TextView deviceTypeTxt;
        public ImageView deviceStatusImgView;
        public ImageButton deleteDeviceImgBtn;
        public ImageButton editDeviceImgBtn;
        public ImageButton deviceInfoImgBtn;
        public ImageView deviceQrcodeimgView;
        public int position;
        private LinearLayout editDeviceLL;
        private LinearLayout deleteDeviceLL;
        private LinearLayout deviceInfoLL;
        private AnimationDrawable animation;
    }


    @Override
    public boolean onLongClick(View v) {
        if (delegate != null) {
            // Reads the keyed position; the size check covers a list that shrank after the row was
            // bound.
            int position = (Integer) v.getTag(R.id.device_manager_adapter);
            if (position < list.size()) {
                String codePathStr = (String) v.getTag(R.id.device_manager_adapter_2);
                delegate.onLongClickHostQRCode(position, list.get(position), codePathStr);
            }
        }
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Without a delegate every tap is ignored; each layout shares a case with its button, so
        // the whole area reacts the same.
        if (delegate != null) {
            switch (v.getId()) {
                case R.id.linearlayout_device_edit:
                case R.id.imgbtn_device_edit:
                    // Declared in the first case; later cases reuse it because a switch body is
                    // one scope.
                    int position = (Integer) v.getTag();
                    if (position < list.size()) {
                        delegate.onEditHost(position, list.get(position));
                    }
                    break;
                case R.id.linearlayout_device_delete:
                case R.id.imgbtn_device_delete:
                    position = (Integer) v.getTag();
                    if (position < list.size()) {
                        delegate.onDeleteHost(position, list.get(position));
                    }
                    break;
                case R.id.linearlayout_device_info:
                case R.id.imgbtn_device_info:
                    position = (Integer) v.getTag();
                    if (position < list.size()) {
                        delegate.onShowHostInfo(position, list.get(position));
                    }
                default:
                    break;
            }
        }

    }

    public interface DeviceManagerAdapterDelegate {
        public void onDeleteHost(int position, Host host);

        public void onEditHost(int position, Host host);

        public void onShowHostInfo(int position, Host host);

        public void onLongClickHostQRCode(int position, Host host, String codePathStr);
    }

}
