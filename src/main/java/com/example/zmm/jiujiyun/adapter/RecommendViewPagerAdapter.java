/*
 * Builds share cards in a ViewPager, one page per JavaBean, each showing a blurred cover from its
 * bean plus details passed to the constructor: a name, an id and two image URLs. Each page has a
 * button that, when neither storage permission needs a rationale shown, draws the card's frame
 * into a Bitmap and writes it as a JPEG to the root of external storage, then asks the media
 * scanner to index it. The fields view, layout, textView2 and bitmap are overwritten by each
 * instantiateItem or save, so they only refer to the last page built or saved. The context must be
 * an Activity, since the permission checks cast it to one.
 */
package com.example.zmm.jiujiyun.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.MyToast;
import com.example.zmm.jiujiyun.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RecommendViewPagerAdapter extends PagerAdapter {
    private List<JavaBean> mImages;
    private Context mContext;
    private FrameLayout layout;
    private TextView textView2;
    private View view;
    private Bitmap bitmap;
    private List<JavaBean> list;
    private Bitmap bitmap2;
    String name,id,photo_url,er_url;
    /**
     * The name, id and URLs are the same for every page; only the cover image varies with the list
     * item.
     */
    public RecommendViewPagerAdapter(Context context, List<JavaBean> images,String name,String id,String photo_url,String er_url){
        mContext = context;
        mImages = images;
        this.name =name;
        this.id=id;
        this.photo_url=photo_url;
        this.er_url=er_url;

    }

    @Override
    public int getCount() {
        return mImages.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity
        // comparison is enough.
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each pass inflates a fresh share_fragment and fills it for the item at position; the
        // view left in the field after the loop is the one added to the container and returned.
        for(int i = 0;i<mImages.size();i++) {
            view = View.inflate(mContext, R.layout.share_fragment, null);
            ImageView ivCover = (ImageView) view.findViewById(R.id.share_fragment_image);
            ImageView imageView=(ImageView)view.findViewById(R.id.share_fragment_photo);
            ImageView imageView2=(ImageView)view.findViewById(R.id.share_fragment_er);
            TextView text_name=(TextView)view.findViewById(R.id.share_fragment_name);
            TextView textView=(TextView)view.findViewById(R.id.share_fragment_id);
            textView2=(TextView)view.findViewById(R.id.dialog_recommend_diss);
            layout=(FrameLayout)view.findViewById(R.id.share_fragment_frame);
            // The cover is blurred, and the er_url image is cut to a circle, before they are
            // drawn.
            Glide.with(mContext).load(mImages.get(position).getJavabean5()).
                    bitmapTransform(new BlurTransformation(mContext,100, 1)).into(ivCover);
            Glide.with(mContext).load(er_url).bitmapTransform(new CropCircleTransformation(mContext)).into(imageView);
            GlidLoad.SetImagView(mContext,photo_url,imageView2);
            // The name is set only when StringUtil does not treat it as null, otherwise the
            // layout's own text stays.
            if(! StringUtil.isNull(name))
                text_name.setText(name);
           textView.setText(id);
        }
        textView2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // If either storage permission wants a rationale, only a message is shown and
                // nothing is saved.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext,"请开通存储权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                }else if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Toast.makeText(mContext,"请开通存储权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                }
                else{
                    // The frame is found from the tapped button's parent rather than the layout
                    // field, so the card saved is the one on the page that was tapped.
                    convertViewToBitmap(((View) v.getParent()).findViewById(R.id.share_fragment_frame));
                    // convertViewToBitmap stores its result in the bitmap field, which is what
                    // gets saved here.
                    saveScreenShot(bitmap);
                }
            }
        });
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public Bitmap convertViewToBitmap(View view){
        // Measuring with UNSPECIFIED lets the view take its own wanted size, and laying it out at
        // 0,0 gives the drawing cache those bounds before it is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();
        return bitmap;}
    /**
     * Writes to the fixed name nb.JPEG, so each save replaces the previous one.
     */
    private void saveScreenShot(Bitmap bitmap){
        File file = null;
        String path = Environment.getExternalStorageDirectory().toString();
        if (hasSdcard()) {
            String tmpFileName = "nb" ;
            file = new File(path, tmpFileName + ".JPEG");
        }
        try {
            OutputStream stream;
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);// 100代表不压
            stream.close();

            // Broadcasting the file's URI asks the media scanner to add it so gallery apps can
            // list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
            MyToast.singleToast("保存成功");
        } catch (Exception e) {
            // Any failure in opening, writing or closing the file is logged and shown as a toast
            // with the exception text instead of being thrown.
            Log.d("fhfhf","////"+e);
            MyToast.showToast("exception:"+e);
        }
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED, meaning it can be read and
     * written.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return (state.equals(Environment.MEDIA_MOUNTED));
    }

}
