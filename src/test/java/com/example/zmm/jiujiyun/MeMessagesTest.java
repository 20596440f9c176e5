/*
 * Checks screens reached from the Me tab: system messages and announcements with their detail
 * dialogs, feedback with photo uploads, and the market's invitee and activation lists. It also
 * checks how the message screen behaves when the session has gone stale. meTab logs in, switches
 * MainActivity to FragmentFour and waits for the user's name, so these tests start from a loaded
 * Me tab. Results are read from fragments found by class, from the latest dialog through
 * ShadowDialog, and from the server store's tables and upload directory.
 */
package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.LiuyanActivity;
import com.example.zmm.jiujiyun.activity.ShichangActivity;
import com.example.zmm.jiujiyun.fragment.ActivateFragment;
import com.example.zmm.jiujiyun.fragment.InviteFragment;
import com.example.zmm.jiujiyun.fragment.XitongInformationFragment;
import com.example.zmm.jiujiyun.fragment.XitongInformationFragment2;
import com.example.zmm.jiujiyun.ui.FragmentFour;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 messages and announcements, J23 feedback with photos, J36 my market — all opened from the Me tab. */
public class MeMessagesTest extends AppTest {

    /** Logs in as zhangsan and opens the Me tab; answers the tab's view once 001 has filled it. */
    private View meTab() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        // This click switches MainActivity to the Me tab.
        main.findViewById(R.id.main_line4).performClick();
        View four = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The loop keeps the view of the last FragmentFour; with none attached, four stays
            // null and the next lookup throws.
            if (f instanceof FragmentFour) four = f.getView();
        }
        final TextView name = four.findViewById(R.id.name_denglu);
        // The tab counts as ready once the name from the server is shown.
        waitFor(() -> "张三".equals(name.getText().toString()));
        return four;
    }

    private static View fragmentView(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment of the given class wins, and its view is returned as it is.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int count(View list) {
        // The argument must be a RecyclerView; the cast throws otherwise.
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private static TextView dialogText(int id) {
        // This reads the most recently shown dialog, so it must run after the click that opened
        // the dialog being checked.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void messagesAndAnnouncementsShowTheirDetailDialogs() throws Exception {
        meTab().findViewById(R.id.fragment_one_xinxi).performClick();
        InformationActivity info = next(InformationActivity.class);
        final View messages = fragmentView(info, XitongInformationFragment.class).findViewById(R.id.fg_class_out_gridview4);
        // Three system messages are expected.
        waitFor(() -> count(messages) == 3);
        // Settling lets the rows bind before their texts are read.
        settle();
        // newest first; the row names the kind, the dialog shows the HTML content under the kind's title
        assertTrue(texts(messages).contains("升级"));
        ((RecyclerView) messages).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.information_line2).performClick();
        // The dialog's title is the message's kind; for the row at position 1 that kind is "释放".
        assertEquals("释放", dialogText(R.id.tv_context2).getText().toString());
        // The content is trimmed, so whitespace around the rendered HTML does not affect the
        // comparison.
        assertEquals("您的DF积分已释放 120.00。", dialogText(R.id.tv_context).getText().toString().trim());
        // a message without content shows 暂无内容
        ((RecyclerView) messages).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.information_line2).performClick();
        // Position 0 is the newest message; it has no content, so the dialog shows the placeholder
        // text.
        assertEquals("升级", dialogText(R.id.tv_context2).getText().toString());
        assertEquals("暂无内容", dialogText(R.id.tv_context).getText().toString().trim());

        ((TabLayout) info.findViewById(R.id.dongtai_jifen_tablayout)).getTabAt(1).select();
        // The announcements live in the second fragment, which is read after its tab is selected.
        final View news = fragmentView(info, XitongInformationFragment2.class).findViewById(R.id.fg_class_out_gridview4);
        // Two announcements are expected.
        waitFor(() -> count(news) == 2);
        settle();
        assertTrue(texts(news).contains("端午节发货通知"));
        ((RecyclerView) news).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.information_line2).performClick();
        assertEquals("商城上线公告", dialogText(R.id.tv_context2).getText().toString());
        // Position 1 is the older announcement, and its title and content appear in the dialog.
        assertEquals("久吉云积分商城正式上线，欢迎选购。", dialogText(R.id.tv_context).getText().toString().trim());
    }

    @Test
    public void aStaleSessionShowsTheStandInsMessageOnTheMessageTabs() throws Exception {
        login("zhangsan", "123456");
        post("act", "login2", "username", "zhangsan", "password", "123456"); // another device: this session goes stale
        // The activity starts with an empty intent and with a session replaced by the second
        // login.
        Activity info = start(InformationActivity.class, new Intent());
        waitForToast("会员信息获取失败");
        // After the failure, the message list stays empty.
        assertEquals(0, count(fragmentView((InformationActivity) info, XitongInformationFragment.class).findViewById(R.id.fg_class_out_gridview4)));
    }

    private int uploads() {
        // Only files whose names start with "up-" are counted.
        File[] files = server.store().uploads.listFiles((dir, n) -> n.startsWith("up-"));
        // listFiles gives null when the directory cannot be listed, and that is counted as 0.
        return files == null ? 0 : files.length;
    }

    @Test
    public void feedbackWithThreePhotosJoinsTheHistoryUnderTheShopsReplies() throws Exception {
        meTab().findViewById(R.id.home_relative3).performClick();
        final LiuyanActivity liuyan = next(LiuyanActivity.class);
        final RecyclerView list = liuyan.findViewById(R.id.liuyan_recycle);
        // Two existing feedback entries are expected before anything is sent.
        waitFor(() -> count(list) == 2);
        settle();
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("收到的面霜包装破了"));
        assertTrue(shown.contains("已为您补发一瓶，请注意查收。"));
        assertTrue(shown.contains("积分什么时候到账？"));
        // The replies are listed under their messages, so both the user's texts and the replies
        // are checked.
        assertTrue(shown.contains(" 非常感谢您的反馈,您的问题我们会尽快解决。"));

        liuyan.findViewById(R.id.advice_text).performClick();
        Dialog compose = ShadowDialog.getLatestDialog();
        View send = compose.findViewById(R.id.liuyan_tijiao);
        EditText issue = compose.findViewById(R.id.advice_edittext);
        EditText contact = compose.findViewById(R.id.advice_edittext2);
        // Each send checks one field and then stops: first the issue, then the contact, then the
        // photos.
        send.performClick();
        waitForToast("请输入您遇到的问题或意见");
        issue.setText("快递三天没有更新了");
        send.performClick();
        waitForToast("请输入您的联系方式");
        contact.setText("13800000001");
        send.performClick();
        waitForToast("请上传至少一张图片");
        // None of the refused sends added a row; the feedback table still holds 2 rows.
        assertEquals(2, server.store().table("feedback").size());

        final View[] photos = {compose.findViewById(R.id.liuyan_content_image),
                compose.findViewById(R.id.liuyan_content_image2), compose.findViewById(R.id.liuyan_content_image3)};
        // Each slot gets a picture of a different colour, so the three uploads are distinct files.
        int[] colours = {0xE53935, 0x43A047, 0x1E88E5};
        for (int i = 0; i < 3; i++) {
            // Each slot must be visible before it is clicked.
            assertEquals(View.VISIBLE, photos[i].getVisibility());
            photos[i].performClick();
            // The click starts a picker for a result, and pickPicture answers that request with a
            // picture of the slot's colour.
            pickPicture(liuyan, shadowOf(liuyan).getNextStartedActivityForResult().intent, colours[i]);
            final int n = i + 1;
            // Each picture is uploaded as soon as it is picked, so the count of upload files
            // reaches n before the next slot is used.
            waitFor(() -> uploads() == n);
            // The next slot is shown only after the previous upload, and the third upload has no
            // further slot to wait for.
            if (n < 3) waitFor(() -> photos[n].getVisibility() == View.VISIBLE);
        }
        settle();
        send.performClick();
        waitForToast("意见提交成功");
        // The feedback list grows by one row after the send.
        waitFor(() -> count(list) == 3);
        // The compose dialog closes after a successful send.
        assertTrue(!compose.isShowing());
        // Index 2 is the row added by this send.
        Map<String, Object> row = server.store().table("feedback").get(2);
        assertEquals("快递三天没有更新了", row.get("content"));
        assertEquals("13800000001", row.get("phone"));
        List<?> pics = (List<?>) row.get("pic");
        // All three uploaded pictures are stored with the row.
        assertEquals(3, pics.size());
        for (Object pic : pics) {
            // The stored file name is the part after the last slash, and it must be a file the
            // store received.
            String name = pic.toString().substring(pic.toString().lastIndexOf('/') + 1);
            assertTrue(pic.toString(), server.store().uploaded(name) != null);
        }
        settle();
        // The new feedback's text appears in the list after settling.
        assertTrue(texts(list).contains("快递三天没有更新了"));
    }

    @Test
    public void myMarketListsTheInviteesAndThoseWaitingForActivation() throws Exception {
        meTab().findViewById(R.id.home_relative).performClick();
        ShichangActivity market = next(ShichangActivity.class);
        final View invited = fragmentView(market, InviteFragment.class).findViewById(R.id.invite_fragment_recycle);
        // One invitee is expected.
        waitFor(() -> count(invited) == 1);
        settle();
        List<String> shown = texts(invited);
        // The invitee row shows the name, both levels, the masked phone and the time.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("孙七", "L1", "S2", "135****0003", "2023-06-02 10:15:00")));

        final View waiting = fragmentView(market, ActivateFragment.class).findViewById(R.id.invite_fragment_recycle);
        // The activation list is loaded before its tab is selected, so its count can be waited for
        // first.
        waitFor(() -> count(waiting) == 1);
        ((TabLayout) market.findViewById(R.id.shuyouquan_tablayout)).getTabAt(1).select();
        // Settling after the tab change lets the waiting rows bind before their texts are read.
        settle();
        shown = texts(waiting);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("周八", "未激活", "136****0004")));
        // The invitee already listed does not appear among those waiting for activation.
        assertTrue(!shown.contains("孙七"));
    }
}
