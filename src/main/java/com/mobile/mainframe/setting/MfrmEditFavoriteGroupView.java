/*
 * A custom view that shows favourite groups with their channels in an expandable list, lets the
 * user rename a group or delete selected groups and channels, and passes these actions on to its
 * delegate. The list arrives through initData or showFavoriteGroup; the adapter is built on the
 * first showFavoriteGroup call and reused after that. The adapter calls back into this view: a
 * rename stores the group id and opens a dialog whose confirm button sends the id and the new name
 * to the delegate. Delete only counts the selections in favouriteGroupsList and asks for
 * confirmation; removing the items is left to the delegate's onClickDelete.
 */
package com.mobile.mainframe.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.FavouriteGroup;

import java.util.List;

public class MfrmEditFavoriteGroupView extends BaseView implements
        ExpandableListViewAdapter.ExpandableListViewAdapterDelegate,
        View.OnClickListener {

    private ExpandableListView expandableListView;
    private ExpandableListViewAdapter expandableListViewAdapter;
    private ImageView backImg;
    /**
     * Shared source for both display and selection counting; the delete dialog reads the isSelect
     * flags that the adapter sets on these same objects.
     */
    private List<FavouriteGroup> favouriteGroupsList;
    /**
     * Set by the adapter's rename callback before the dialog opens, and read later when the dialog
     * is confirmed.
     */
    private String groupIdString;
    private String groupNewNameStr;
    private ImageButton deleteImgBtn;
    private AttributeSet attributeSet;

    /**
     * Callbacks to the owner; onclickEditGroupName only ever receives a trimmed, non-empty name.
     */
    public interface MfrmEditFavoriteGroupViewDelegate {

        void onclickEditGroupName(String groupId, String groupName);
        void onClickBack();
        void onClickDelete();

    }

    public MfrmEditFavoriteGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributeSet = attrs;
    }

    @Override
    protected void setInflate() {
        // Inflating with this as root attaches the layout to this view, so findViewById on either
        // view or this searches the same tree.
        view = LayoutInflater.from(context).inflate(
                R.layout.activity_mainfram_setting_favorite_group_view,
                this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(Object... params) {
        // Only the List type is checked by this cast; the element type is unchecked because of
        // erasure, so a list of the wrong elements fails later, when an element is read as a
        // FavouriteGroup.
        this.favouriteGroupsList = (List<FavouriteGroup>) params[0];
    }

    @Override
    protected void initViews() {
        expandableListView = (ExpandableListView) view
                .findViewById(R.id.expandable_listview);
        backImg = (ImageView) findViewById(R.id.img_edit_favorite_group_back);
        deleteImgBtn = (ImageButton) findViewById(R.id.imgbtn_delete_all);
    }

    @Override
    protected void addListener() {
        backImg.setOnClickListener(this);
        deleteImgBtn.setOnClickListener(this);
    }

    /**
     * 获取favouriteGroups，并展示收藏的分组和分组下面的信息
     */
    public void showFavoriteGroup(List<FavouriteGroup> favouriteGroupsList) {
        // A null list is only logged, and the previous list and adapter stay as they were.
        if (favouriteGroupsList == null) {
            L.e("favouriteGroupsList == null");
        } else {
            this.favouriteGroupsList = favouriteGroupsList;
            // The first call creates and attaches the adapter; later calls only feed it the new
            // list.
            if (expandableListViewAdapter == null) {
                expandableListViewAdapter = new ExpandableListViewAdapter(
                        context, favouriteGroupsList);
                expandableListView.setAdapter(expandableListViewAdapter);
                // Without this the adapter's rename and status callbacks would not reach this
                // view.
                expandableListViewAdapter.setDelegate(MfrmEditFavoriteGroupView.this);
                // 默认展开所有分组
                for (int i = 0; i < favouriteGroupsList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            } else {
                // 默认展开所有分组
                for (int i = 0; i < favouriteGroupsList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
                // The adapter gets the new list first and is then told to redraw, so the refreshed
                // rows come from the new data.
                expandableListViewAdapter.update(favouriteGroupsList);
                expandableListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置分组名（edit）
     */
    private void setGroupName() {
        // If the delegate is null or of another type, the rename is silently dropped.
        if (delegate instanceof MfrmEditFavoriteGroupViewDelegate) {
            ((MfrmEditFavoriteGroupViewDelegate) delegate).onclickEditGroupName(
                    groupIdString, groupNewNameStr);
        }
    }

    /**
     * 弹出修改分组名dialog
     */
    private void showRenameGroupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(
                R.string.input_new_favoritegroup_name));
        final View dialogView = View.inflate(context,
                R.layout.dlg_edit_favoritegroupname, null);
        builder.setView(dialogView);
        builder.setPositiveButton(
                getResources().getString(R.string.setting_gesture_password_sure),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText editGroupName = (EditText) dialogView
                                .findViewById(R.id.dlg_edit_editgroupname);
                        // Trimming makes input of only spaces empty, so it is rejected below.
                        groupNewNameStr = editGroupName.getText().toString()
                                .trim();
                        // On empty input a message is shown and the delegate is not called.
                        if (TextUtils.isEmpty(groupNewNameStr)) {
                            Toast.makeText(
                                    context,
                                    MfrmEditFavoriteGroupView.this
                                            .getResources()
                                            .getString(R.string.device_input_can_not_be_empty),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Uses groupIdString stored by onclickEditGroupName, so the name goes
                            // to the group whose rename was tapped.
                            setGroupName();
                            dialog.dismiss();
                        }
                    }
                });

        builder.setNegativeButton(
                getResources().getString(R.string.setting_gesture_password_cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public void onclickEditGroupName(String groupId) {
        // The id has to be stored before the dialog opens, because the dialog's click handler has
        // no other way to know the group.
        this.groupIdString = groupId;
        showRenameGroupDialog();
    }

    @Override
    public void onClickChangeStatue() {
        // Redraws after the adapter reports a selection change; the adapter exists here because
        // only the adapter calls this, after showFavoriteGroup set this view as its delegate.
        expandableListViewAdapter.notifyDataSetChanged();
    }

    private void showDeleteFavouriteGroupsDialog() {
        // A null or empty list shows the no-data message instead of any dialog.
        if (favouriteGroupsList != null && favouriteGroupsList.size()!=0) {
            int deleteChannelNumber = 0;
            int deleteGroupsNumber = 0;
            // Counts selected groups and selected channels separately; for example, group A
            // selected with no channels selected plus group B unselected with 1 of 3 channels
            // selected gives 1 group and 1 channel, so the confirm dialog opens.
            for (int i = 0; i < favouriteGroupsList.size(); i++) {
                if (favouriteGroupsList.get(i).isSelect()) {
                    deleteGroupsNumber++;
                }
                for (int j = 0; j < favouriteGroupsList.get(i).getChannels().size(); j++) {
                    if (favouriteGroupsList.get(i).getChannels().get(j)
                            .isSelect()) {
                        deleteChannelNumber++;
                    }
                }
            }
            // With nothing selected the user is asked to select first, and no dialog appears.
            if (deleteChannelNumber == 0 && deleteGroupsNumber == 0) {
                T.showShort(
                        context,
                        context.getResources().getString(
                                R.string.device_alarm_delete_plz_select));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(
                        R.string.device_delete_dialog_title));
                builder.setMessage(getResources().getString(
                        R.string.device_delete_dialog_message));
                builder.setPositiveButton(
                        getResources()
                                .getString(R.string.device_delete_dialog_sure),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Confirming only notifies the delegate; the list held here is not
                                // changed by this view.
                                if (delegate instanceof MfrmEditFavoriteGroupViewDelegate) {
                                    ((MfrmEditFavoriteGroupViewDelegate) delegate).onClickDelete();
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(
                        R.string.device_delete_dialog_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        } else {
            T.showShort(
                    context,
                    context.getResources().getString(
                            R.string.setting_edit_no_data_delete));
        }
    }

    @Override
    protected void onClickListener(View v) {
        // Handles the back image and the delete button registered in addListener, matched by view
        // id.
        switch (v.getId()) {
            case R.id.img_edit_favorite_group_back:
                if (delegate instanceof MfrmEditFavoriteGroupViewDelegate) {
                    ((MfrmEditFavoriteGroupViewDelegate) delegate).onClickBack();
                }
                break;
            case R.id.imgbtn_delete_all:
                showDeleteFavouriteGroupsDialog();
                break;
            default:
                break;
        }
    }
}
