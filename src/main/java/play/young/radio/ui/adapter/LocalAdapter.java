/*
 * Lists local video files, each row showing the file name, its length formatted as a size, and a
 * thumbnail built from the file itself. A thumbnail is made on the binding thread each time a row
 * is bound, and the app launcher icon is used when none can be made. A tap on the row root goes to
 * the optional listener with the position and file captured at bind time.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import play.young.radio.R;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.FileUtils;

public class LocalAdapter extends BaseAdapter<File> {


    private OnItemClickListener<File> listener;

    public LocalAdapter(Context context, List<File> datas) {
        super(context, R.layout.layout_local, datas);
    }

    @Override
    public void convert(ViewHolder holder, final File v,  final int position) {

        holder.setText(R.id.tv_name, "" + v.getName());
        holder.setText(R.id.tv_size, "" + FileUtils.getFormatSize(v.length()));



        // MICRO_KIND asks the platform for its smallest video thumbnail, which getVidioBitmap then
        // fits to 100 by 100.
        Bitmap bitmap = getVidioBitmap(v.getAbsolutePath(), 100, 100, MediaStore.Video.Thumbnails.MICRO_KIND);

        ImageView mIvThumb = holder.getView(R.id.iv_short);

        if (bitmap != null) {
            mIvThumb.setImageBitmap(bitmap);
        } else {
            // Reached when no thumbnail could be built, such as for a file that is not a readable
            // video. Both branches set an image, so a recycled row never keeps the previous file's
            // picture.
            mIvThumb.setImageResource(R.mipmap.ic_launcher);
        }



        holder.setOnclickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, v, view);
                }
            }
        });


    }

    public void setListener(OnItemClickListener<File> listener) {
        this.listener = listener;
    }


    /**
     * createVideoThumbnail returns null when no frame can be read, and extractThumbnail then
     * returns null too. Otherwise extractThumbnail centre-crops and scales the frame to width by
     * height, and OPTIONS_RECYCLE_INPUT frees the full-size intermediate frame.
     */
    public Bitmap getVidioBitmap(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(videoPath, kind), width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

}
