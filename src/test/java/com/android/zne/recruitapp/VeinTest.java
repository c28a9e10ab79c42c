/*
 * Checks the 职脉 tab's screens against a server whose tables each test fills first through
 * server.store. open builds MainActivity with setting 1, waits for the tab's team figure, taps a
 * row and builds the screen from the started intent. Lists load in pages of 20: scrollToEnd fakes
 * the last row coming into view and the list coming to rest, then advances the main looper two
 * seconds, and rows counts the adapter inside the ListView's header wrapper. AppConfig.TimeStamp
 * is static; tests set it to make the server refuse a request, and setUp clears it.
 */
package com.android.zne.recruitapp;

import static com.android.zne.recruitapp.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zne.recruitapp.model.bean.DeliveryBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.activity.DeliveryActivity;
import com.android.zne.recruitapp.view.activity.EvaluateActivity;
import com.android.zne.recruitapp.view.activity.FollowJobActivity;
import com.android.zne.recruitapp.view.activity.JobDetailsActivity;
import com.android.zne.recruitapp.view.activity.MainActivity;
import com.android.zne.recruitapp.view.activity.TeamActivity;
import com.android.zne.recruitapp.view.activity.TeamIncomeActivity;
import com.android.zne.recruitapp.view.activity.XXTeamActivity;
import com.android.zne.recruitapp.view.activity.XXTeamIncomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import stubserver.StubServer;

/** The 职脉 tab's entries: applications, followed jobs, the team, its income, evaluating a member. */
@RunWith(RobolectricTestRunner.class)
public class VeinTest {
    /**
     * Format of the time strings in the server's rows, used to read and rewrite delivery times.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
        SpInfo.SetId(app, 1);
        // TimeStamp is static, so a value left by an earlier test would carry over; clearing it
        // starts each test without one.
        AppConfig.TimeStamp = "";
    }

    @Test
    public void applicationsPageByPageTheUnqualifiedTabAndARowOpensTheJob() throws Exception {
        // 36 applications by user 1, with reId cycling through 1..24 (i % 24 + 1) and the day
        // through 1..28 (i % 28 + 1); for example, i = 24 gives reId 1 and day 25.
        for (int i = 1; i <= 36; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("userId", 1);
            d.addProperty("reId", i % 24 + 1);
            d.addProperty("state", 1);
            d.addProperty("deliveryTime", String.format("2026-10-%02d 10:00:00", i % 28 + 1));
            server.store.insert("deliveries", d);
        }
        // The list keeps the last 365 days: the applications, dated as of the seed's day, move to today.
        long shift = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 12), LocalDate.now());
        for (JsonElement e : server.store.table("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("deliveryTime", LocalDateTime.parse(d.get("deliveryTime").getAsString(), TIME).plusDays(shift).format(TIME));
        }
        DeliveryActivity delivery = open(R.id.ll_delivery, DeliveryActivity.class).get();
        ListView list = find(delivery, R.id.lv_deliveryJob);
        // The first page holds 20 rows, led by a 大客户经理 application in state 已入职.
        await(() -> rows(list) == 20);
        assertEquals("大客户经理", rowText(list, 0, R.id.tv_title));
        assertEquals("已入职", rowText(list, 0, R.id.tv_state));
        scrollToEnd(list);
        await(() -> rows(list) == 40);
        Harness.settle();

        // The tab is tapped while the next page of the first is on its way.
        click(delivery.findViewById(R.id.rl_deliveryed));
        // Tapping the 已投递 tab replaces the list with that tab's first 20 rows.
        await(() -> rows(list) == 20);
        // Asks for that tab's next page, then switches tab before it arrives; the late page must
        // not land in the unqualified list.
        scrollToEnd(list);
        click(delivery.findViewById(R.id.rl_unQualified));
        await(() -> rows(list) == 1);
        Harness.settle();
        // Checked again after settle, so a late page of the other tab has not been appended.
        assertEquals(1, rows(list));
        // State 20 is the unqualified state and is shown as 不合格.
        assertEquals(20, ((DeliveryBean) adapter(list).getItem(0)).getState());
        assertEquals("不合格", rowText(list, 0, R.id.tv_state));
        list.performItemClick(null, 0, 0);
        // The row opens its job by reId: the one unqualified application is on job 3.
        assertEquals(3, Harness.awaitStarted(JobDetailsActivity.class).getIntExtra("jobId", 0));
    }

    @Test
    public void aTabTappedBeforeTheFirstResultShowsItsApplications() throws Exception {
        // Fresh to the app, but a stamp the server never issued: the first list is refused.
        AppConfig.TimeStamp = String.valueOf(System.currentTimeMillis() / 1000 + 200);
        // Built directly, so the first list request goes out with the future stamp.
        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
        await(() -> "时间戳无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // With the stamp cleared the tab's own request passes, and the tab shows its one
        // application even though the first load never succeeded.
        AppConfig.TimeStamp = "";
        click(delivery.findViewById(R.id.rl_unQualified));
        ListView list = find(delivery, R.id.lv_deliveryJob);
        await(() -> rows(list) == 1);
    }

    @Test
    public void followedJobsPageByPageAndAnUnfollowedJobLeaves() throws Exception {
        // Inserts 16 copies of job 1; the first row's id of 40 below shows that job ids reach 40.
        for (int i = 0; i < 16; i++) {
            server.store.insert("jobs", server.store.byId("jobs", 1).deepCopy());
        }
        for (int job = 1; job <= 40; job++) {
            // Jobs 4 and 6 are skipped, leaving 38 new follows; with the 2 the 职脉 tab counts for
            // user 1 that makes 40, and 39 once one job is unfollowed.
            if (job != 4 && job != 6) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", 1);
                f.addProperty("reId", job);
                server.store.insert("follows", f);
            }
        }
        ActivityController<FollowJobActivity> controller = open(R.id.ll_follow, FollowJobActivity.class);
        ListView list = find(controller.get(), R.id.lv_job);
        await(() -> rows(list) == 20);
        // Newest first: the follow for job 40 was inserted last.
        assertEquals(40, ((RecruitInfoBean) adapter(list).getItem(0)).getId());
        scrollToEnd(list);
        await(() -> rows(list) == 40);

        list.performItemClick(null, 0, 0);
        Intent intent = Harness.awaitStarted(JobDetailsActivity.class);
        assertEquals(40, intent.getIntExtra("jobId", 0));
        JobDetailsActivity details = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup().get();
        // The details screen must show the job as followed before the tap removes it.
        await(() -> "已关注".equals(text(details, R.id.tv_follow)));
        click(details.findViewById(R.id.tv_follow));
        await(() -> ShadowToast.showedToast("已取消关注"));
        // Cycling the follow list reloads it: job 40 is gone, job 39 leads, and
        // AppConfig.followCount drops from 40 to 39.
        controller.pause().stop().restart().start().resume();
        await(() -> rows(list) == 20 && ((RecruitInfoBean) adapter(list).getItem(0)).getId() == 39);
        assertEquals(39, AppConfig.followCount);
    }

    @Test
    public void teamPageByPageAMembersTeamAndEvaluatingTheMember() throws Exception {
        // 38 members referred by user 1; with the 2 already in the team, the header shows 40.
        for (int i = 1; i <= 38; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("realName", "成员" + i);
            u.addProperty("referrerId", 1);
            u.addProperty("createTime", "2026-06-01 10:00:00");
            server.store.insert("users", u);
        }
        TeamActivity team = open(R.id.ll_team, TeamActivity.class).get();
        assertEquals("40", text(team, R.id.tv_teamCount));
        ListView list = find(team, R.id.lv_team);
        await(() -> rows(list) == 20);
        // 李四 leads the list and, at position 0, opens the team of user 2.
        assertEquals("李四", rowText(list, 0, R.id.tv_realName));
        scrollToEnd(list);
        await(() -> rows(list) == 40);

        list.performItemClick(null, 0, 0);
        Intent intent = Harness.awaitStarted(XXTeamActivity.class);
        assertEquals(2, intent.getIntExtra("teamId", 0));
        XXTeamActivity member = Robolectric.buildActivity(XXTeamActivity.class, intent).setup().get();
        assertEquals("李四的团队", text(member, R.id.tv_title));
        ListView memberList = find(member, R.id.lv_xxteam);
        // 李四's own team has one member, 赵六.
        await(() -> rows(memberList) == 1);
        assertEquals("赵六", rowText(memberList, 0, R.id.tv_realName));

        click(member.findViewById(R.id.btn_evaluate));
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, Harness.awaitStarted(EvaluateActivity.class)).setup().get();
        assertEquals("评价李四", text(evaluate, R.id.tv_title));
        LinearLayout labels = find(evaluate, R.id.ll_labels);
        // 李四 starts with one label, 热情, given twice.
        await(() -> labels.getChildCount() == 1);
        assertEquals("热情 2", ((TextView) labels.getChildAt(0)).getText().toString());
        click(evaluate.findViewById(R.id.btn_submit));
        // Submitting with no label typed is refused with a toast.
        await(() -> ShadowToast.showedToast("请输入标签"));
        label(evaluate, "靠谱");
        // A new label is added as a second chip with count 1, while a repeated label raises its
        // existing chip from 热情 2 to 热情 3.
        await(() -> labels.getChildCount() == 2);
        assertEquals("靠谱 1", ((TextView) labels.getChildAt(1)).getText().toString());
        label(evaluate, "热情");
        await(() -> "热情 3".equals(((TextView) labels.getChildAt(0)).getText().toString()));
    }

    @Test
    public void teamIncomeByMemberAndAMembersTeamIncome() throws Exception {
        TeamIncomeActivity income = open(R.id.ll_profit, TeamIncomeActivity.class).get();
        // The total is read at once, while the rows are awaited.
        assertEquals("120.00", text(income, R.id.tv_teamIncome));
        ListView list = find(income, R.id.lv_Income);
        await(() -> rows(list) == 2);
        assertEquals("李四", rowText(list, 0, R.id.tv_realName));
        assertEquals("+120.00", rowText(list, 0, R.id.tv_value));
        // A member with no income shows +0 rather than +0.00.
        assertEquals("+0", rowText(list, 1, R.id.tv_value));

        list.performItemClick(null, 0, 0);
        XXTeamIncomeActivity member = Robolectric.buildActivity(XXTeamIncomeActivity.class, Harness.awaitStarted(XXTeamIncomeActivity.class)).setup().get();
        assertEquals("李四的团队", text(member, R.id.tv_title));
        ListView memberList = find(member, R.id.lv_xxteamIncome);
        await(() -> rows(memberList) == 1);
        assertEquals("赵六", rowText(memberList, 0, R.id.tv_realName));

        // With user 3 stored, the same row opens an income page whose total is 0.
        SpInfo.SetId(app, 3);
        TeamIncomeActivity none = open(R.id.ll_profit, TeamIncomeActivity.class).get();
        assertEquals("0", text(none, R.id.tv_teamIncome));
    }

    @Test
    public void laterPagesKeepTheTabAndTheMember() throws Exception {
        // 22 applications in state 20, all dated now so the 365-day window keeps them.
        for (int i = 1; i <= 22; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("userId", 1);
            d.addProperty("reId", i);
            d.addProperty("state", 20);
            server.store.insert("deliveries", d);
        }
        for (JsonElement e : server.store.table("deliveries")) {
            e.getAsJsonObject().addProperty("deliveryTime", LocalDateTime.now().format(TIME));
        }
        DeliveryActivity delivery = open(R.id.ll_delivery, DeliveryActivity.class).get();
        ListView applications = find(delivery, R.id.lv_deliveryJob);
        await(() -> rows(applications) == 20);
        click(delivery.findViewById(R.id.rl_unQualified));
        // The tab is in once the 20th row has state 20, since the first tab's rows are then
        // replaced.
        await(() -> rows(applications) == 20 && ((DeliveryBean) adapter(applications).getItem(19)).getState() == 20);
        scrollToEnd(applications);
        // 23 rows after the second page, the last still in state 20: the page request kept the
        // unqualified tab.
        await(() -> rows(applications) == 23);
        assertEquals(20, ((DeliveryBean) adapter(applications).getItem(22)).getState());

        for (int i = 1; i <= 63; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("realName", "成员" + i);
            // Members 1..38 join user 1's team and 39..63 join user 2's, so 25 new members plus 赵六
            // give 26 rows for user 2.
            u.addProperty("referrerId", i <= 38 ? 1 : 2);
            u.addProperty("createTime", "2026-06-01 10:00:00");
            server.store.insert("users", u);
        }
        TeamActivity team = open(R.id.ll_team, TeamActivity.class).get();
        ListView own = find(team, R.id.lv_team);
        await(() -> rows(own) == 20);
        own.performItemClick(null, 0, 0);
        XXTeamActivity member = Robolectric.buildActivity(XXTeamActivity.class, Harness.awaitStarted(XXTeamActivity.class)).setup().get();
        ListView members = find(member, R.id.lv_xxteam);
        await(() -> rows(members) == 20);
        scrollToEnd(members);
        await(() -> rows(members) == 26);
        // The last row is 成员63, the latest member added to user 2's team.
        assertEquals("成员63", rowText(members, 25, R.id.tv_realName));
        // Opening a second member's team in between must not change which team the next page of
        // the first list belongs to.
        own.performItemClick(null, 1, 0);
        Robolectric.buildActivity(XXTeamActivity.class, Harness.awaitStarted(XXTeamActivity.class)).setup();
        Harness.settle();
        scrollToEnd(own);
        // own's second page still belongs to user 1: 38 new members plus 2 make 40.
        await(() -> rows(own) == 40);

        // Built from an explicit intent for user 2 (teamId 2, realName 李四) rather than through the
        // team income list.
        XXTeamIncomeActivity income = Robolectric.buildActivity(XXTeamIncomeActivity.class, new Intent(app, XXTeamIncomeActivity.class)
                .putExtra("teamId", 2).putExtra("realName", "李四")).setup().get();
        ListView incomes = find(income, R.id.lv_xxteamIncome);
        await(() -> rows(incomes) == 20);
        scrollToEnd(incomes);
        await(() -> rows(incomes) == 26);
        Harness.settle();
        // Checked again after settle, so no extra page was appended.
        assertEquals(26, rows(incomes));
        assertEquals("成员63", rowText(incomes, 25, R.id.tv_realName));
    }

    @Test
    public void aRefusedPageIsAskedAgainAndARestampedPageOnlyOnce() throws Exception {
        // 38 applications dated now and 38 members referred by user 1, each giving 40 rows with
        // the seeded ones; follows for jobs 3..24 without 4 and 6 add 20 to the 2 already counted,
        // giving 22.
        for (int i = 1; i <= 38; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("userId", 1);
            d.addProperty("reId", i % 24 + 1);
            d.addProperty("state", 1);
            d.addProperty("deliveryTime", LocalDateTime.now().format(TIME));
            server.store.insert("deliveries", d);
            JsonObject u = new JsonObject();
            u.addProperty("realName", "成员" + i);
            u.addProperty("referrerId", 1);
            u.addProperty("createTime", "2026-06-01 10:00:00");
            server.store.insert("users", u);
        }
        for (int job = 3; job <= 24; job++) {
            if (job != 4 && job != 6) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", 1);
                f.addProperty("reId", job);
                server.store.insert("follows", f);
            }
        }
        refusedThenRestamped(find(open(R.id.ll_delivery, DeliveryActivity.class).get(), R.id.lv_deliveryJob), 40);
        refusedThenRestamped(find(open(R.id.ll_follow, FollowJobActivity.class).get(), R.id.lv_job), 22);
        refusedThenRestamped(find(open(R.id.ll_team, TeamActivity.class).get(), R.id.lv_team), 40);
        refusedThenRestamped(find(open(R.id.ll_profit, TeamIncomeActivity.class).get(), R.id.lv_Income), 40);
    }

    /**
     * A page the server refuses is asked again at the next scroll to the end; after a time-stamp
     * refresh it comes once.
     */
    private static void refusedThenRestamped(ListView list, int all) throws Exception {
        // The first page must be in before the refused page is tried.
        await(() -> rows(list) == 20);
        Harness.refusedPage(() -> scrollToEnd(list));
        // all is the row count expected once the restamped page has arrived, passed with a reader
        // of the current count.
        Harness.restampedPage(() -> scrollToEnd(list), () -> rows(list), all);
    }

    /**
     * Opens the 职脉 tab, waits for its figures and taps one of its rows.
     */
    private <T extends Activity> ActivityController<T> open(int row, Class<T> screen) throws Exception {
        // Setting 1 opens the 职脉 tab; a non-empty team figure shows its load is in before a row is
        // tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("setting", 1)).setup().get();
        await(() -> text(main, R.id.tv_team).length() > 0);
        click(main.findViewById(row));
        return Robolectric.buildActivity(screen, Harness.awaitStarted(screen)).setup();
    }

    /**
     * Types the label and submits it; click idles the looper so the submit runs before the caller
     * awaits.
     */
    private static void label(EvaluateActivity evaluate, String name) {
        ((EditText) evaluate.findViewById(R.id.et_label)).setText(name);
        click(evaluate.findViewById(R.id.btn_submit));
    }

    /**
     * The list's last row is shown and the list comes to rest; the next page is asked two seconds
     * later.
     */
    private static void scrollToEnd(ListView list) {
        // Calls the list's scroll listener directly: a visible range of 0..count covers the last
        // row, then the idle state follows, as at the end of a real scroll.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Advancing the clock two seconds runs the delayed request for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter adapter(ListView list) {
        // The ListView wraps its adapter in a HeaderViewListAdapter, so counts and items come from
        // the wrapped one, without header or footer rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int rows(ListView list) {
        // Zero until the screen sets an adapter, so awaits can poll before the first load.
        return list.getAdapter() == null ? 0 : adapter(list).getCount();
    }

    private static String rowText(ListView list, int i, int id) {
        // Builds the row view anew from the adapter rather than reading an on-screen child, so
        // rows off screen can be read too.
        return ((TextView) adapter(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
