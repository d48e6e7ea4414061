/*
 * A screen that lists the channels of all hosts, marks those already in the favourite group passed
 * in the "FAVOURITE" extra, and on save hands every selected channel to
 * MfrmEditFGChannelController.setDevicesForEasyLive before closing. initData reads favourite and
 * favouriteChannelLength, so it relies on getBundleData having filled them from the intent. The
 * view reports back and save through its delegate.
 */
package com.mobile.mainframe.setting;

import android.os.Bundle;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;
import java.util.List;

public class MfrmHostChannelControler extends BaseController implements MfrmHostChannelView.MfrmHostChannelViewDelegate {

    private static final int IS_FROM_EASYLIVE_CHANNEL = 2;
    private MfrmHostChannelView mfrmHostChannelView;
    private List<Host> hostsList;
    private FavouriteGroup favourite;
    /**
     * The group's channel count when the screen opened, passed on to the view with the host list.
     */
    private int favouriteChannelLength;

    /**
     * 初始化
     */
    @Override
    protected void onCreateFunc(Bundle bundle) {
        setContentView(R.layout.activity_mainframe_host_channel_group_controller);
        mfrmHostChannelView = (MfrmHostChannelView) findViewById(R.id.host_channel_group);
        //初始化数据
        initData();
        mfrmHostChannelView.setDelegate(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        hostsList = BusinessController.getInstance().getAllHosts();
        // Channels are marked as favourites before the view gets the list, so the view draws them
        // already marked.
        mfrmHostChannelView.showHostChannelGroup(setChannelInFavourite(hostsList, favourite), favouriteChannelLength);
        mfrmHostChannelView.setHostChannelTitle(favourite.getGroupName());
    }

    /**
     * 得到Bundle数据
     */
    @Override
    protected void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            favourite = (FavouriteGroup) bundle.getSerializable("FAVOURITE");
            // The count is taken once from the channels passed in and is not updated as the user
            // selects.
            favouriteChannelLength = favourite.getChannels().size();
        }
    }

    @Override
    public void MessageNotify(int fd, String buf, int len, int user) {
    }

    @Override
    public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickSave() {
        // Collects channels by their isSelect flag, across every host, in host order and then
        // channel order.
        List<Channel> channelsFavourite = new ArrayList<Channel>();
        for (Host host : hostsList) {
            List<Channel> channelsList = host.getChannels();
            for (Channel channel : channelsList) {
                if (channel.isSelect()) {
                    channelsFavourite.add(channel);
                }
            }
        }
        MfrmEditFGChannelController.setDevicesForEasyLive(channelsFavourite);
        finish();
    }

    /**
     * Compares each host channel with each favourite channel by getStrId; a host with 4 channels
     * and a group with 2 takes 8 comparisons. It marks the Channel objects in place and returns
     * the same list, and it only sets the flag to true.
     */
    private List<Host> setChannelInFavourite(List<Host> hostsList, FavouriteGroup favourite) {
        for (Host host : hostsList) {
            List<Channel> channelsList = host.getChannels();
            List<Channel> channelsFavourite = favourite.getChannels();
            for (Channel channelFavourite : channelsFavourite) {
                for (Channel channel : channelsList) {
                    if (channel.getStrId().equals(channelFavourite.getStrId())) {
                        channel.setFavourite(true);
                    }
                }
            }
        }
        return hostsList;
    }
}
