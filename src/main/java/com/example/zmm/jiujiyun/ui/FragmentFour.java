/*
 * Shows the user's profile tab. onViewCreated reads uid and token from DefaultShared and, when
 * either is present, posts three requests to one ajax endpoint. Their callbacks fill the profile
 * views and the fields that later taps pass on to other screens. Most taps go through
 * onViewClicked, which sends a user with neither uid nor token to LoginActivity and otherwise
 * starts the matching screen. An EventBus message reruns only the act 001 request. The share
 * dialog built in getDialog reads the picture list and share fields left by the 014_1 and 014_2
 * callbacks, so it shows whatever had arrived by the time it opens.
 */
package com.example.zmm.jiujiyun.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.CaiwuMingxiActivity;
import com.example.zmm.jiujiyun.activity.DongTaiJifenActivity;
import com.example.zmm.jiujiyun.activity.GuanyuWomenActivity;
import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.KeTiJifenActivity;
import com.example.zmm.jiujiyun.activity.LiuyanActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.activity.SetActivity;
import com.example.zmm.jiujiyun.activity.SetMessageActivity;
import com.example.zmm.jiujiyun.activity.ShichangActivity;
import com.example.zmm.jiujiyun.activity.XiaoFeiJifenActivity;
import com.example.zmm.jiujiyun.activity.YinsiXieyiActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.KaGuanLiActivity;
import com.example.zmm.jiujiyun.adapter.RecommendViewPagerAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.FengxiangContent;
import com.example.zmm.jiujiyun.data.FengxiangImage;
import com.example.zmm.jiujiyun.data.Fragmentme;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.GalleryTransformer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class FragmentFour extends Fragment {
    @BindView(R.id.me_relative_text)
    TextView meRelativeText;
    @BindView(R.id.fragment_me_yaoqingma)
    TextView fragmentMeYaoqingma;
    @BindView(R.id.me_relative_text7)
    TextView meRelativeText7;
    @BindView(R.id.me_relative_text6)
    TextView meRelativeText6;
    Unbinder unbinder;
    @BindView(R.id.fg_me_cv_photo)
    ImageView fgMeCvPhoto;
    @BindView(R.id.me_content_item_banben_image)
    ImageView meContentItemBanbenImage;
    @BindView(R.id.me_content_item_liuyan_image)
    ImageView meContentItemLiuyanImage;
    @BindView(R.id.me_content_item_guyu_image)
    ImageView meContentItemGuyuImage;
    @BindView(R.id.me_content_item_shichang_image)
    ImageView meContentItemShichangImage;
    @BindView(R.id.me_content_item_yisi_image)
    ImageView meContentItemYisiImage;
    @BindView(R.id.me_content_item_dizhi_image)
    ImageView meContentItemDizhiImage;
    @BindView(R.id.me_content_item_dizhi_image2)
    ImageView meContentItemDizhiImage2;
    @BindView(R.id.home_line)
    LinearLayout homeLine;
    @BindView(R.id.home_line2)
    LinearLayout homeLine2;
    @BindView(R.id.home_line3)
    LinearLayout homeLine3;
    @BindView(R.id.home_line4)
    LinearLayout homeLine4;
    @BindView(R.id.home_line5)
    LinearLayout homeLine5;
    @BindView(R.id.me_relative_text2)
    TextView meRelativeText2;
    @BindView(R.id.me_relative_text5)
    TextView meRelativeText5;
    @BindView(R.id.me_relative_text8)
    TextView meRelativeText8;
    @BindView(R.id.me_relative_text9)
    TextView meRelativeText9;
    /**
     * Set from the A6 value of the act 001 response and passed as the keyong extra when
     * DongTaiJifenActivity opens; it is null until that response arrives.
     */
    String keyong;
    @BindView(R.id.home_title_line)
    LinearLayout homeTitleLine;
    @BindView(R.id.home_title_line_text)
    TextView homeTitleLineText;
    @BindView(R.id.me_content_item_dizhi_text)
    TextView meContentItemDizhiText;
    @BindView(R.id.home_relative)
    RelativeLayout homeRelative;
    @BindView(R.id.home_relative2)
    RelativeLayout homeRelative2;
    @BindView(R.id.home_relative3)
    RelativeLayout homeRelative3;
    @BindView(R.id.home_relative4)
    RelativeLayout homeRelative4;
    @BindView(R.id.home_relative5)
    RelativeLayout homeRelative5;
    @BindView(R.id.home_relative5_text)
    TextView homeRelative5Text;
    @BindView(R.id.name)
    LinearLayout name;
    @BindView(R.id.four_fragment_line)
    LinearLayout homeLine6;
    @BindView(R.id.me_relative_text11)
    TextView meRelativeText11;
    @BindView(R.id.home_title_line2)
    LinearLayout homeTitleLine2;
    @BindView(R.id.home_title_line_text2)
    TextView homeTitleLineText2;
    @BindView(R.id.me_relative_text10)
    TextView meRelativeText10;
    /**
     * Reused by every click handler; each handler assigns a fresh Intent before starting it, so no
     * extras carry over from one tap to the next.
     */
    Intent intent;
    String uid, token;
    /**
     * Copied from the act 001 response and forwarded as extras to SetMessageActivity and
     * SetActivity; before that response they are null, and so are the extras.
     */
    String name2, pic_url, yaoqingma, photo;
    RecommendViewPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Pages for the share dialog, one JavaBean per picture from the act 014_1 response; it stays
     * empty until a reply brings a non-empty list.
     */
    private List<JavaBean> fragments = new ArrayList<>();
    @BindView(R.id.image)
    CardView image;
    @BindView(R.id.name_denglu)
    TextView nameDenglu;
    String name_two;
    /**
     * Filled from the P1 to P4 values of the act 014_2 response and handed to
     * RecommendViewPagerAdapter when the share dialog opens.
     */
    String name3, id, photo_url, er_url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds the @BindView fields and the @OnClick
        // handler to this root, so all of them can be used from onViewCreated on.
        View root = View.inflate(getActivity(), R.layout.fragment_four, null);
        // the view can be recreated while the fragment instance stays registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, root);
        return root;

    }

    /**
     * Delivered on the main thread, so initData's callback may touch views. Any other message, or
     * a user with neither uid nor token, is ignored, and only the profile request reruns, not the
     * share data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("Fragment_four_success".equalsIgnoreCase(message) && (!StringUtil.isNull(uid) || !StringUtil.isNull(token))) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView. Because unregistering happens in onDestroy,
        // events still arrive while the view is being rebuilt, and initData's getView check covers
        // that gap.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again on each view creation, so a login made elsewhere is picked up when the view
        // is rebuilt; both values default to an empty string.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        Log.d("2566541111", uid + "////" + token);
        // A user counts as signed in when either value is non-empty by StringUtil.isNull; the
        // click handlers use the mirror test, both empty, to send the user to login.
        if (!StringUtil.isNull(uid) || !StringUtil.isNull(token)) {
            initData();
            initData2();
            initData3();
            homeLine6.setVisibility(View.VISIBLE);
            // This listener replaces the one ButterKnife attached for R.id.image, which has no
            // case in onViewClicked. The extras are read at tap time, so they carry whatever
            // initData has stored by then.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), SetMessageActivity.class);
                    intent.putExtra("name", name2);
                    intent.putExtra("pic_url", pic_url);
                    intent.putExtra("yaoqingma", yaoqingma);
                    intent.putExtra("photo", photo);
                    startActivity(intent);
                }
            });

        } else {
            // Replaces the ButterKnife listener for R.id.name, so a signed-out tap opens login
            // instead of copying the invite code in onViewClicked.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            // INVISIBLE rather than GONE keeps the space these rows take, so the layout does not
            // shift between the signed-in and signed-out states.
            homeLine6.setVisibility(View.INVISIBLE);
            homeTitleLine.setVisibility(View.INVISIBLE);
            homeTitleLine2.setVisibility(View.INVISIBLE);
        }
        // Runs in both branches; if the package lookup fails, getVersionName returns null and the
        // text becomes Vnull.
        homeRelative5Text.setText("V" + getVersionName(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; pending network callbacks check getView before touching
        // views for this reason.
        unbinder.unbind();
    }

    @OnClick({R.id.four_fragment_tixian,R.id.fragment_one_set,R.id.fragment_one_xinxi, R.id.home_line, R.id.home_line2, R.id.home_line3, R.id.home_line4, R.id.home_line5, R.id.home_relative, R.id.home_relative2, R.id.home_relative4, R.id.home_relative3, R.id.me_relative_tf, R.id.me_relative_xf,R.id.me_relative_df, R.id.me_relative_text2, R.id.name,R.id.home_relative6, R.id.home_relative5, R.id.image})
    public void onViewClicked(View view) {
        // Each gated case repeats the same test: with neither uid nor token, a toast asks the user
        // to log in and LoginActivity opens; otherwise the target screen starts. home_relative4
        // and home_relative6 open with no check.
        switch (view.getId()) {

            case R.id.four_fragment_tixian:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), KaGuanLiActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_one_set:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), SetActivity.class);
                    intent.putExtra("name",name2);
                    intent.putExtra("pic_url",pic_url);
                    intent.putExtra("yaoqingma",yaoqingma);
                    intent.putExtra("photo", photo);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_one_xinxi:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), InformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_line:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), QubuDingdanActivity.class);
                    // The QubuDingdanActivity entries differ only in their extra: daifukuan 1,
                    // daifahuo 2 or daishouhuo 3, and home_line5 passes none.
                    intent.putExtra("daifukuan", 1);
                    startActivity(intent);
                }
                break;
            case R.id.home_line2:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), QubuDingdanActivity.class);
                    intent.putExtra("daifahuo", 2);
                    startActivity(intent);
                }
                break;
            case R.id.home_line3:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), QubuDingdanActivity.class);
                    intent.putExtra("daishouhuo", 3);
                    startActivity(intent);
                }
				break;
			case R.id.home_line4:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					// Opens the share dialog with the data the 014_1 and 014_2 callbacks have
					// stored so far.
					getDialog();
				}
				break;
			case R.id.home_line5:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), QubuDingdanActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.home_relative:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), ShichangActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.home_relative2:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), SelectAddressActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.home_relative3:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), LiuyanActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.home_relative4:

				intent = new Intent(getActivity(), GuanyuWomenActivity.class);
				startActivity(intent);

				break;
			case R.id.home_relative6:
				intent = new Intent(getActivity(), YinsiXieyiActivity.class);
				startActivity(intent);
				break;
			case R.id.me_relative_tf:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), KeTiJifenActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.me_relative_xf:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), XiaoFeiJifenActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.me_relative_df:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), DongTaiJifenActivity.class);
					// keyong is null if this is tapped before the act 001 response arrives.
					intent.putExtra("keyong",keyong);
					startActivity(intent);
				}
				break;
			case R.id.me_relative_text2:
				if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), CaiwuMingxiActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.name:
				// Copies the current text of the invite code view; before initData fills it, this
				// is the text set in the layout.
				CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getActivity(), fragmentMeYaoqingma);
				copyButtonLibrary.init();
				break;

		}
	}
	/**
	 * Returns the versionName of this app's own package, or null when PackageManager cannot find
	 * the package; flags 0 asks for no extra package details.
	 */
	public static String getVersionName(Context ctx) {
		String versionName = null;
		try {
			// ---get the package info---
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	private void initData() {
		// Every request posts its act code with uid and utoken to the same endpoint; only the act
		// value and the handling of the reply differ between initData, initData2 and initData3.
		Map<String, Object> map = new HashMap<>();
		map.put("act", "001");
		map.put("uid", uid);
		map.put("utoken", token);

		OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
		okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) throws JSONException {
				Log.d("aaaaa", result + "");
				if (getView() == null) return;//界面已关闭
				Gson gson = new Gson();
				// Gson maps the whole reply into Fragmentme. The views are then filled from its
				// data object, while name2, yaoqingma, pic_url, photo and keyong keep copies for
				// later taps.
				Fragmentme myData = gson.fromJson(result, Fragmentme.class);
				name_two = myData.getData().getA1();
				nameDenglu.setText(myData.getData().getA1());
				// The A2 badge shows only for a non-empty value other than 0. For example, 0 or an
				// empty value hides homeTitleLine, while 5 shows it with the text 5. A11 drives
				// homeTitleLine2 the same way.
				if (!StringUtil.isNull(myData.getData().getA2())) {
					if (myData.getData().getA2().equalsIgnoreCase("0")) {
						homeTitleLine.setVisibility(View.INVISIBLE);
					} else {
						homeTitleLine.setVisibility(View.VISIBLE);
						homeTitleLineText.setText(myData.getData().getA2());
					}
				} else {
					homeTitleLine.setVisibility(View.INVISIBLE);
				}
				if (!StringUtil.isNull(myData.getData().getA11())) {
					if (myData.getData().getA11().equalsIgnoreCase("0")) {
						homeTitleLine2.setVisibility(View.INVISIBLE);
					} else {
						homeTitleLine2.setVisibility(View.VISIBLE);
						homeTitleLineText2.setText(myData.getData().getA11());
					}
				} else {
					homeTitleLine2.setVisibility(View.INVISIBLE);
				}
				// An empty A3 leaves whatever invite code text the view already holds.
				if (!StringUtil.isNull(myData.getData().getA3())) {
					fragmentMeYaoqingma.setText(myData.getData().getA3());
				}
				meRelativeText6.setText(myData.getData().getA13());
				meRelativeText7.setText(myData.getData().getA5());
				keyong = myData.getData().getA6();
				meRelativeText11.setText(myData.getData().getA6());
				meRelativeText10.setText(myData.getData().getA7());
				photo = myData.getData().getA9();
				name2 = myData.getData().getA1();
				yaoqingma = myData.getData().getA3();
				pic_url = myData.getData().getA10();
				// Only a non-empty A10 is loaded into the avatar; otherwise the image from the
				// layout stays.
				if (!StringUtil.isNull(myData.getData().getA10())) {
					GlidLoad.SetImagView_book(getActivity(), myData.getData().getA10(), fgMeCvPhoto);
				}
			}

			@Override
			public void onError(String result) {
				if (getView() == null) return;//界面已关闭
				if (result.startsWith("{")) {//超时、Not Found等不是JSON
					Log.d("333333444222222222222", result + "");
					Gson gson = new Gson();
					ErrorData data = gson.fromJson(result, ErrorData.class);
					// This one message clears the stored login data, clears the activities through
					// JiujiyunApplication and opens LoginActivity; any other message is only shown
					// as a toast.
					if (data.getMsg().equalsIgnoreCase("会员信息获取失败")) {
						DefaultShared.clear(getActivity());
						JiujiyunApplication.clearActivity();
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
						Toast.makeText(getActivity(), "此账号在别的设备登陆，请检查是否是本人操作", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

	}

	private void initData2() {
		Map<String, Object> map = new HashMap<>();
		map.put("act", "014_1");
		map.put("uid", uid);
		map.put("utoken", token);

		OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
		okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) throws JSONException {
				Log.d("ghghghghghgh2", "////" + result);
				Gson gson = new Gson();
				FengxiangImage myData = gson.fromJson(result, FengxiangImage.class);
				// The list is rebuilt only when it is present and non-empty, so a null or empty
				// list keeps the pictures from an earlier reply. Each picture becomes a JavaBean
				// whose javabean5 holds its pic value.
				if (myData.getData().getList() != null) {
					if (myData.getData().getList().size() != 0) {
						fragments.clear();
						for (int i = 0; i < myData.getData().getList().size(); i++) {
							JavaBean javaBean = new JavaBean();
							javaBean.setJavabean5(myData.getData().getList().get(i).getPic());
							fragments.add(javaBean);
						}
					}
				}
			}

			@Override
			public void onError(String result) {
				if (getView() == null) return;//界面已关闭
				Log.d("333333444222222222222", result + "");
				if (!result.startsWith("{")) return;//超时、Not Found等不是JSON
				Gson gson = new Gson();
				ErrorData data = gson.fromJson(result, ErrorData.class);
				if (data.getMsg().equalsIgnoreCase("会员信息获取失败")) {
					DefaultShared.clear(getActivity());
					JiujiyunApplication.clearActivity();
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					Toast.makeText(getActivity(), "此账号在别的设备登陆，请检查是否是本人操作", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	private void initData3() {
		Map<String, Object> map = new HashMap<>();
		map.put("act", "014_2");
		map.put("uid", uid);
		map.put("utoken", token);

		OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
		okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) throws JSONException {
				Log.d("ghghghghghgh", "////" + result);
				Gson gson = new Gson();
				FengxiangContent myData = gson.fromJson(result, FengxiangContent.class);
				JavaBean javaBean = new JavaBean();
				javaBean.setJavabean1(myData.getData().getP1());
				javaBean.setJavabean2(myData.getData().getP2());
				javaBean.setJavabean3(myData.getData().getP3());
				javaBean.setJavabean4(myData.getData().getP4());
				// These four values are what getDialog hands to RecommendViewPagerAdapter along
				// with the picture list.
				name3 = myData.getData().getP1();
				id = myData.getData().getP2();
				photo_url = myData.getData().getP3();
				er_url = myData.getData().getP4();

			}

			@Override
			public void onError(String result) {
			}
		});

	}

	/**
	 * Copies a TextView's text to the system clipboard. The constructor only stores its arguments,
	 * so nothing happens until init is called. As an inner class it holds a reference to the
	 * enclosing fragment.
	 */
	public class CopyButtonLibrary {

		private Context context;
		private ClipboardManager myClipboard;
		private ClipData myClip;
		private TextView textView;

		public CopyButtonLibrary(Context context, TextView textView) {
			this.context = context;
			this.textView = textView;

		}

		public void init() {
			myClipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			String text;
			// The text is read when init runs, not when the object is built.
			text = textView.getText().toString();

			// The clip is labelled text, and setPrimaryClip replaces whatever the clipboard held;
			// the toast repeats the copied text followed by a notice that it was copied.
			myClip = ClipData.newPlainText("text", text);
			myClipboard.setPrimaryClip(myClip);

			Toast.makeText(context, text + " 已复制", Toast.LENGTH_SHORT).show();
		}
	}
	private void getDialog() {
		// A new view, Dialog and adapter are made on every tap, so each opening reflects the
		// current field values.
		final View recommendDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_popu, null);
		Dialog shareDialog = new Dialog(getActivity());
		shareDialog.setContentView(recommendDialogView);
		shareDialog.show();
		shareDialog.setCanceledOnTouchOutside(true);
		// getWindow is used after show; ColorDrawable(0) is fully transparent, which removes the
		// default dialog background behind the pager's pages.
		Window dialogWindow = shareDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		viewPager = recommendDialogView.findViewById(R.id.dialog_recommend_vp);
		// The adapter gets the fragments list plus the four share fields as they stand now; if the
		// replies have not arrived yet, it gets an empty list and null fields.
		pagerAdapter = new RecommendViewPagerAdapter(getActivity(), fragments,name3,id,photo_url,er_url);
		GalleryTransformer transformer = new GalleryTransformer();
		// Passing true makes the pager draw its child pages in reverse order while the
		// GalleryTransformer is applied to each page.
		viewPager.setPageTransformer(true, transformer);
		// Keeps up to three pages on each side of the current one alive, so the neighbours shown
		// beside it are already laid out.
		viewPager.setOffscreenPageLimit(3);
		// Five density-independent pixels are converted to pixels and truncated: density 3.0 gives
		// 15 px, and density 1.5 gives 7.5, which becomes 7.
		int pageMargin = (int) (getResources().getDisplayMetrics().density * 5);
		viewPager.setPageMargin(pageMargin);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();


	}
}
