/*
 * Lists phone contacts in a RecyclerView, styled by each row's registration state. Registered rows
 * ("1") load a network photo and show tvTj; unregistered rows ("0") get a bundled placeholder and
 * show tvYq; any other state shows tvYfs on white. A divider appears above the first unregistered
 * contact to separate it from the rows before it. SimpleRecAdapter drives newViewHolder and
 * onBindViewHolder from its data list, and taps go to the item-click listener.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.sociality.bean.resultmodel.AddPhoneContactResult;
import com.example.dudao.utils.CommonUtil;

public class PhoneContactAdapter extends SimpleRecAdapter<AddPhoneContactResult.RowsBean,PhoneContactAdapter.ViewHolder> {

    public PhoneContactAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Recomputed on each bind: true only when no row before the bound one is unregistered
     * ("0"), so later unregistered rows hide their divider.
     */
    private boolean isShowLine=true;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final AddPhoneContactResult.RowsBean mPhoneRecResult = data.get(position);
        holder.tvFriendName.setText(mPhoneRecResult.getPhonename());

        // Only registered rows load a remote photo; every other state decodes the placeholder
        // again on each bind, which also replaces any image left in a recycled holder.
        if (mPhoneRecResult.getIsRegistered().equals("1")){
            ILFactory.getLoader().loadNet(holder.imgFriendPhoto, CommonUtil.getImgUrl(mPhoneRecResult.getImageurl()),null);
        }else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo,null);
            holder.imgFriendPhoto.setImageBitmap(bitmap);
        }

        // Exactly one of the three labels is visible per row, and every branch sets all three plus
        // the background, so a recycled holder carries nothing over. The "0" and "1" states share
        // the chengse background.
        if (mPhoneRecResult.getIsRegistered().equals("0")){
            holder.layout3.setBackgroundColor(context.getResources().getColor(R.color.chengse));
            holder.tvYq.setVisibility(View.VISIBLE);
            holder.tvTj.setVisibility(View.GONE);
            holder.tvYfs.setVisibility(View.GONE);
        }else if (mPhoneRecResult.getIsRegistered().equals("1")){
            holder.layout3.setBackgroundColor(context.getResources().getColor(R.color.chengse));
            holder.tvYq.setVisibility(View.GONE);
            holder.tvTj.setVisibility(View.VISIBLE);
            holder.tvYfs.setVisibility(View.GONE);
        }else {
            holder.layout3.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvYq.setVisibility(View.GONE);
            holder.tvTj.setVisibility(View.GONE);
            holder.tvYfs.setVisibility(View.VISIBLE);
        }

        // show the divider only above the first unregistered contact
        isShowLine=true;
        // Scans every earlier row, so the cost of a bind grows with position. Example with states
        // [1, 0, 0]: at position 1 no earlier row is "0", so the divider shows; at position 2 row
        // 1 is "0", so it stays hidden.
        for (int i=0;i<position;i++){
            if ("0".equals(data.get(i).getIsRegistered())){
                isShowLine=false;
                break;
            }
        }
        if (mPhoneRecResult.getIsRegistered().equals("0")&&isShowLine){
           // At position 0 there is no row above to separate, so an unregistered first row hides
           // the divider even though it opens the group.
           if (position==0){
               holder.line.setVisibility(View.GONE);
           }else {
               holder.line.setVisibility(View.VISIBLE);
           }
            isShowLine=false;
        }else {
            holder.line.setVisibility(View.GONE);
        }

        // Row taps report TagUtils.ITEM_CLICK and taps on layout3 report
        // TagUtils.ITEM_PHONE_FRIEND. Each passes the position and bean from this bind, and the
        // listener is looked up only at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,mPhoneRecResult,TagUtils.ITEM_CLICK,holder);
                }
            }
        });
        holder.layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,mPhoneRecResult,TagUtils.ITEM_PHONE_FRIEND,holder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_contact_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.img_friend_photo)
        ImageView imgFriendPhoto;
        @BindView(R.id.tv_friend_name)
        TextView tvFriendName;
        @BindView(R.id.tv_yfs)
        TextView tvYfs;
        @BindView(R.id.tv_tj)
        TextView tvTj;
        @BindView(R.id.tv_yq)
        TextView tvYq;
        @BindView(R.id.layout3)
        RelativeLayout layout3;
        @BindView(R.id.rel01)
        RelativeLayout rel01;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
