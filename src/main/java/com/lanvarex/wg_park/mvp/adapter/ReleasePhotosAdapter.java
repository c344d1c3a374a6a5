/*
 * Shows the photo grid of a listing being published, drawing each ReleasePhotoEntity in one of
 * three states. With neither a network URL nor a local file path it is an add button; with only
 * the local path it is a local preview with an uploading or retry overlay; once the URL is set it
 * is the uploaded image with a cover checkbox. Each user action (pick, delete, retry, choose
 * cover) goes to SelectPhotoView, with the row position where one applies. The adapter never
 * changes the entities itself, so the view must update them and notify before the grid changes.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleasePhotoEntity;
import com.lanvarex.wg_park.mvp.view.SelectPhotoView;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

import java.util.List;

public class ReleasePhotosAdapter extends RecyclerView.Adapter<ReleasePhotosAdapter.DevelopViewHolder> {

    private LayoutInflater layoutInflater;
    private List<ReleasePhotoEntity> mineTermEntities;
    private SelectPhotoView selectPhotoView;
    private Context context;

    public ReleasePhotosAdapter(Context context, List<ReleasePhotoEntity> mineTermEntities, SelectPhotoView selectPhotoView) {
        this.context = context;
        this.mineTermEntities = mineTermEntities;
        this.selectPhotoView = selectPhotoView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_set_default_cover, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ReleasePhotoEntity entity = mineTermEntities.get(position);

        //展示逻辑：
        //显示加号：无本地路径和网络路径
        //本地路径有值，则显示本地图片 网络路径有值，则显示网络图片
        if (TextUtils.isEmpty(entity.getUrl())){
            //网络路径为空
            if (TextUtils.isEmpty(entity.getUploadFilePath())){
               //没有本地路径，显示加号
                holder.photo_rl.setVisibility(View.GONE);
                holder.add_iv.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the checkbox's space in the row layout.
                holder.set_default_cb.setVisibility(View.INVISIBLE);
            }else{
                //有本地路径，显示上传过程效果
                holder.photo_rl.setVisibility(View.VISIBLE);
                holder.add_iv.setVisibility(View.GONE);
                holder.set_default_cb.setVisibility(View.INVISIBLE);
                //判断是否失败
                if(entity.isFail()){
                    //失败
                    holder.re_upload_iv.setVisibility(View.VISIBLE);
                    holder.re_upload_iv.setImageResource(R.drawable.icon_re_upload);
                    holder.photo_iv.setImageURI(Uri.parse("file://" + entity.getUploadFilePath()));
                }else{
                    //上传中
                    holder.re_upload_iv.setVisibility(View.VISIBLE);
                    holder.re_upload_iv.setImageResource(R.drawable.icon_upload_progress);
                    // Glide then loads the animated gif into the same view that was just given the
                    // static progress icon.
                    Glide.with(context).asGif().load(R.drawable.gif_upload_img).into(holder.re_upload_iv);
                }
                holder.photo_iv.setImageURI(Uri.parse("file://" + entity.getUploadFilePath()));
            }
        }else{
            //有网络路径 展示图片
            holder.photo_rl.setVisibility(View.VISIBLE);
            holder.add_iv.setVisibility(View.GONE);
            holder.re_upload_iv.setVisibility(View.GONE);
            holder.set_default_cb.setVisibility(View.VISIBLE);
            // The checked state is set from isCover on every bind. This undoes the checkbox's own
            // toggle from a tap until the view updates the entity and rebinds.
            if (entity.isCover()){
                //封面
                holder.set_default_cb.setChecked(true);
            }else{
                //不是封面
                holder.set_default_cb.setChecked(false);
            }

            DrawableUtil.ImgLoadUrl(holder.photo_iv, entity.getUrl(), 145, 145, false);
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read here with no check.
        return mineTermEntities.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout photo_rl;
        ImageView photo_iv;
        ImageView delete_iv;
        ImageView re_upload_iv;
        ImageView add_iv;
        CheckBox set_default_cb;

        /**
         * Listeners are set once per holder and look up the position on each tap, so they stay
         * correct after recycling.
         */
        public DevelopViewHolder(View view) {
            super(view);
            photo_rl = (RelativeLayout) view.findViewById(R.id.photo_rl);
            photo_iv = (ImageView) view.findViewById(R.id.photo_iv);
            delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
            re_upload_iv = (ImageView) view.findViewById(R.id.re_upload_iv);
            add_iv = (ImageView) view.findViewById(R.id.add_iv);
            set_default_cb = (CheckBox) view.findViewById(R.id.set_default_cb);

            // Only the add button reports no position, since picking a photo adds to the grid
            // rather than acting on a row.
            add_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择照片
                    selectPhotoView.checkPhoto();
                }
            });

            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除照片
                    selectPhotoView.deletePhoto(getLayoutPosition());
                }
            });

            re_upload_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新上传
                    ToastUtil.showShortToast("正在重新上传...");
                    selectPhotoView.reUploadPhoto(getLayoutPosition());
                }
            });

            // The click arrives after the CheckBox has already toggled itself. Only the position
            // is reported, and the entity's cover flag decides the shown state on the next bind.
            set_default_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择封面
                    selectPhotoView.checkCoverReturn(getLayoutPosition());
                }
            });
        }
    }

}
