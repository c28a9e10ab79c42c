/*
 * Robolectric tests for the job screens: the main list, category search, job details and company
 * pages, all run against the stub server from Harness. Each test starts from setUp's reset state,
 * may add rows to server.store, builds an activity, and then drives its main looper through
 * Harness.await until a list or view reaches the expected state. Robolectric only records started
 * activities, so a test reads the started intent with Harness.awaitStarted and builds the next
 * activity from it. The helpers at the end unwrap HeaderViewListAdapter, so row counts and items
 * leave out header and footer views.
 */
package com.android.zne.recruitapp;

import static com.android.zne.recruitapp.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.activity.CompanyInfoActivity;
import com.android.zne.recruitapp.view.activity.JobDetailsActivity;
import com.android.zne.recruitapp.view.activity.MainActivity;
import com.android.zne.recruitapp.view.activity.PrivacyAgreementActivity;
import com.android.zne.recruitapp.view.activity.SearchResultActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobTest {
    /**
     * Reset and returned by Harness.server() before each test; tests add rows to its store before
     * opening a screen, so the app's first request already sees them.
     */
    private StubServer server;
    private Application app;

    /**
     * AppConfig's fields are static and outlive a test. Location and time stamp are reset here so
     * a location or stamp set by an earlier test can't change which jobs or pages a later test
     * gets.
     */
    @Before
    public void setUp() throws Exception {
        // Must come first: it resets the store and points the app at the server before any
        // activity is built.
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
        // Every test here acts as user 1.
        SpInfo.SetId(app, 1);
        AppConfig.longitude = 0;
        AppConfig.latitude = 0;
        AppConfig.TimeStamp = "";
    }

    @Test
    public void listTabsAndVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = find(main, R.id.lv_job);
        // The first page holds 20 jobs, and it comes back sorted with job 1 first.
        await(() -> rows(list) == 20);
        assertEquals(1, job(list, 0).getId());
        assertEquals("已投递", rowText(list, 0, R.id.tv_state));
        // The second header view holds the tab row in the list; ll_tabup is a second copy that
        // stays pinned above the list.
        View header = shadowOf(list).getHeaderViews().get(1);
        View onTop = main.findViewById(R.id.ll_tabup);
        header.findViewById(R.id.tv_list2).performClick();
        await(() -> job(list, 0).getId() == 22);
        // The tap goes to the pinned copy, yet the colour check below reads the header copy, so it
        // proves the two tab rows stay in step.
        onTop.findViewById(R.id.tv_list4).performClick();
        // The seed data holds five VIP jobs, so this tab shrinks the list from 20 rows to 5, and
        // each of them has isRecommendV 1.
        await(() -> rows(list) == 5);
        assertEquals(Color.parseColor("#00c9b5"), ((TextView) header.findViewById(R.id.tv_list4)).getCurrentTextColor());
        for (int i = 0; i < 5; i++) {
            assertEquals(1, job(list, i).getIsRecommendV());
        }
    }

    @Test
    public void recommendedListRequestCarriesItsPage() throws Exception {
        // The request body is JSON, and the page number travels as the string "2" under
        // biz.pageindex, not as a number.
        assertEquals("2", new JSONObject(EnData.postRecruitInfoRecommendList(app, 2)).getJSONObject("biz").getString("pageindex"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = find(main, R.id.lv_job);
        await(() -> rows(list) == 20);
        // Scrolling past the header makes the pinned tab row show, which is checked before the
        // next page arrives.
        scrollToEnd(list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tabup).getVisibility());
        // The seed data holds 24 jobs, so the second page adds 4 rows, 21 to 24.
        await(() -> rows(list) == 24);
        assertEquals(24, job(list, 23).getId());
    }

    @Test
    public void aRefusedPageIsAskedAgainAndARestampedPageOnlyOnce() throws Exception {
        // Nine copies of job 1 raise the main list to 24 + 9 = 33 jobs. They also raise company
        // 1's list from its 12 seeded jobs to 21, one more than the first page.
        for (int i = 0; i < 9; i++) {
            server.store.insert("jobs", server.store.byId("jobs", 1).deepCopy());
        }
        refusedThenRestamped(find(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.lv_job), 33);
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent(app, CompanyInfoActivity.class).putExtra("epId", 1)).setup().get();
        refusedThenRestamped(find(company, R.id.lv_companyInfo), 21);
    }

    /**
     * Checks that a tab tap made before any search result has loaded still starts its own query
     * and shows that category's jobs.
     */
    @Test
    public void aTabTappedBeforeTheFirstResultShowsItsJobs() throws Exception {
        // Fresh to the app, but a stamp the server never issued: the first search is refused.
        AppConfig.TimeStamp = String.valueOf(System.currentTimeMillis() / 1000 + 200);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("postid", "2")).setup().get();
        await(() -> "时间戳无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Cleared before the tab is tapped, so the tab's request isn't refused the way the first
        // search was.
        AppConfig.TimeStamp = "";
        result.findViewById(R.id.ll_item2).performClick();
        ListView list = find(result, R.id.lv_job);
        // Category 2 holds six jobs in the seed data.
        await(() -> rows(list) == 6);
    }

    @Test
    public void aReusedRowShowsNoTagsOfTheJobBefore() throws Exception {
        // With welfareId 0, job 2 has no welfare tags, while job 1 in row 0 does.
        server.store.byId("jobs", 2).addProperty("welfareId", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = find(main, R.id.lv_job);
        await(() -> rows(list) == 20);
        // Passing null makes the adapter build a new row for job 1, which gets welfare tags.
        View row = adapter(list).getView(0, null, list);
        assertEquals(1, job(list, 0).getId());
        assertTrue(((ViewGroup) row.findViewById(R.id.ll_welfare)).getChildCount() > 0);
        assertEquals(2, job(list, 1).getId());
        // Passes job 1's row back in as convertView, the way ListView recycles rows. It must come
        // back with no tag views left over from job 1.
        row = adapter(list).getView(1, row, list);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_welfare)).getChildCount());
    }

    @Test
    public void laterPagesKeepTheVipTabAndTheCategory() throws Exception {
        // Twenty-one copies of job 2 make 26 VIP jobs (5 + 21) and 27 jobs in category 2 (6 + 21).
        // Either list then needs a second page: 6 more rows for VIP and 7 for the category.
        for (int i = 0; i < 21; i++) {
            server.store.insert("jobs", server.store.byId("jobs", 2).deepCopy());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = find(main, R.id.lv_job);
        await(() -> rows(list) == 20);
        main.findViewById(R.id.ll_tabup).findViewById(R.id.tv_list4).performClick();
        // Both conditions are needed: the VIP tab's first page also has 20 rows, so only the flag
        // tells it apart from the page it replaces.
        await(() -> rows(list) == 20 && job(list, 0).getIsRecommendV() == 1);
        scrollToEnd(list);
        await(() -> rows(list) == 26);
        // Settling first makes sure no third request is still under way. With every job loaded,
        // the footer is hidden and the count stays put.
        Harness.settle();
        assertEquals(View.GONE, footer(list).getVisibility());
        // The last row comes from the second page, so it shows that the next-page request still
        // kept the VIP filter.
        assertEquals(1, job(list, 25).getIsRecommendV());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("postid", "2")).setup().get();
        ListView found = find(result, R.id.lv_job);
        await(() -> rows(found) == 20);
        scrollToEnd(found);
        await(() -> rows(found) == 27);
        Harness.settle();
        assertEquals(27, rows(found));
        // The last row is from the second page and must still belong to category 2, so the
        // category was sent with the later page too.
        assertTrue(job(found, 26).getTitle().matches("Android开发|Java后端开发|测试工程师|运维工程师"));
    }

    @Test
    public void categoryAndSearchShowOnlyTheirJobsAndTheAddress() throws Exception {
        // With the permissions granted and a last known location set, the app can read a position.
        // The address assertion below waits for the address text that follows from it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.27);
        here.setLatitude(23.126);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout categories = find(main, R.id.ll_postInfo);
        // Waits for the four category entries that the server sends; the second one is category 2.
        await(() -> categories.getChildCount() == 4);
        categories.getChildAt(1).performClick();
        // The started intent is turned into a real activity by hand, since Robolectric records a
        // start but doesn't run it.
        Intent intent = Harness.awaitStarted(SearchResultActivity.class);
        assertEquals("2", intent.getStringExtra("postid"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = find(result, R.id.lv_job);
        await(() -> rows(list) == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(job(list, i).getTitle().matches("Android开发|Java后端开发|测试工程师|运维工程师"));
        }
        TextView address = find(result, R.id.tv_address);
        await(() -> "广东省广州市越秀区北京路".equals(address.getText().toString()));

        ((EditText) main.findViewById(R.id.et_search)).setText("客服");
        main.findViewById(R.id.tv_search).performClick();
        intent = Harness.awaitStarted(SearchResultActivity.class);
        ListView found = find(Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get(), R.id.lv_job);
        // Three seeded jobs match the keyword 客服, and all of them are titled 在线客服.
        await(() -> rows(found) == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("在线客服", job(found, i).getTitle());
        }
    }

    @Test
    public void openApplyFollowAndShare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = find(main, R.id.lv_job);
        await(() -> rows(list) == 20);
        // The list has two header views, so position 5 is wrapped row 3, the fourth job, whose id
        // is 4.
        list.performItemClick(null, 2 + 3, 0);
        Intent intent = Harness.awaitStarted(JobDetailsActivity.class);
        assertEquals(4, intent.getIntExtra("jobId", 0));
        JobDetailsActivity details = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup().get();
        TextView deliver = find(details, R.id.tv_deliver);
        TextView follow = find(details, R.id.tv_follow);
        await(() -> "在线客服".equals(text(details, R.id.tv_jobTitle)));
        // Job 4 starts not delivered but already followed by user 1, going by the button texts.
        assertEquals("一键投递", deliver.getText().toString());
        assertEquals("已关注", follow.getText().toString());

        deliver.performClick();
        await(() -> "已投递".equals(deliver.getText().toString()));
        assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
        // Delivering a second time is refused with a toast, and the button keeps its 已投递 text.
        deliver.performClick();
        await(() -> "您已投递过该职位".equals(ShadowToast.getTextOfLatestToast()));

        // Follow toggles: the first tap unfollows and the second follows again, each change
        // waiting for the server.
        follow.performClick();
        await(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        await(() -> "已关注".equals(follow.getText().toString()));

        details.findViewById(R.id.tv_next).performClick();
        Intent[] share = new Intent[1];
        // getNextStartedActivity uses up each intent it returns, so the loop keeps pulling until
        // it finds the chooser that wraps the share intent.
        await(() -> (share[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(share[0].getAction()));
        String link = share[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is a link whose query carries the job id 4. The link itself is passed as
        // the assertion message, so a failure shows what was sent.
        assertTrue(link, link.endsWith("files/share.html?reid=4&code=ZS0001"));

        details.findViewById(R.id.ll_company).performClick();
        assertEquals(1, Harness.awaitStarted(CompanyInfoActivity.class).getIntExtra("epId", 0));
    }

    @Test
    public void evaluatingChangesTheCompanysRatings() throws Exception {
        // Job 1's details also show its company's ratings. The two rating rows start with 4 and 5
        // child views, and there are two label checkboxes.
        JobDetailsActivity details = Robolectric.buildActivity(JobDetailsActivity.class,
                new Intent(app, JobDetailsActivity.class).putExtra("jobId", 1)).setup().get();
        LinearLayout labels = find(details, R.id.ll_labels);
        LinearLayout interview = find(details, R.id.ll_interviewExperienceNum);
        LinearLayout matches = find(details, R.id.ll_jobDescMatchesNum);
        await(() -> labels.getChildCount() == 2 && interview.getChildCount() == 4);
        assertEquals(5, matches.getChildCount());
        details.findViewById(R.id.btn_evaluate).performClick();
        // With both rating bars still at zero, evaluating stops with this toast before anything
        // reaches the server.
        await(() -> "请为企业评分".equals(ShadowToast.getTextOfLatestToast()));

        ((RatingBar) details.findViewById(R.id.rb_postConsistency)).setRating(2);
        ((RatingBar) details.findViewById(R.id.rb_interviewConsistency)).setRating(1);
        ((CheckBox) labels.getChildAt(0)).setChecked(true);
        ((EditText) details.findViewById(R.id.et_content)).setText("面试官迟到");
        details.findViewById(R.id.btn_evaluate).performClick();
        // After the evaluation the rating rows hold 1 and 2 child views, the same as the ratings
        // just given: 1 for interview and 2 for post.
        await(() -> interview.getChildCount() == 1 && matches.getChildCount() == 2);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The checked first label's count becomes 6 once the refreshed labels arrive; the second
        // label shows 3.
        await(() -> "氛围好 6".equals(((CheckBox) labels.getChildAt(0)).getText().toString()));
        assertEquals("准时发薪 3", ((CheckBox) labels.getChildAt(1)).getText().toString());
    }

    @Test
    public void companyGalleryDetailsJobsAndProfile() throws Exception {
        // Ten copies of job 1 give company 1 22 jobs (12 + 10). The header counts all 22, while
        // the first page shows 20.
        for (int i = 0; i < 10; i++) {
            server.store.insert("jobs", server.store.byId("jobs", 1).deepCopy());
        }
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent(app, CompanyInfoActivity.class).putExtra("epId", 1)).setup().get();
        ListView list = find(company, R.id.lv_companyInfo);
        await(() -> rows(list) == 20 && "星海科技有限公司".equals(text(company, R.id.tv_enterpriseName)));
        assertEquals("在招职位（22）", text(company, R.id.tv_companyInfo_item1));
        assertEquals("VIP4", text(company, R.id.tv_vip));
        assertEquals(View.VISIBLE, company.findViewById(R.id.tv_authentication).getVisibility());
        assertEquals(4, ((LinearLayout) company.findViewById(R.id.ll_interviewExperienceNum)).getChildCount());
        assertEquals(5, ((LinearLayout) company.findViewById(R.id.ll_jobDescMatchesNum)).getChildCount());
        ImageView gallery = (ImageView) ((ViewGroup) company.findViewById(R.id.banner)).getChildAt(0);
        // The first banner image gets a drawable once Glide has loaded it from the server.
        await(() -> gallery.getDrawable() != null);

        scrollToEnd(list);
        // The second page brings the last 2 jobs.
        await(() -> rows(list) == 22);
        // Position 21 is the same index in the wrapped adapter, so the started intent must carry
        // that row's job id.
        list.performItemClick(null, 21, 0);
        assertEquals(((RecruitInfoListBean) adapter(list).getItem(21)).getId(),
                Harness.awaitStarted(JobDetailsActivity.class).getIntExtra("jobId", 0));

        // The second tab swaps the job list for the company profile.
        company.findViewById(R.id.rl_companyInfo_item2).performClick();
        assertEquals(View.VISIBLE, company.findViewById(R.id.sv_companyProfile).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("专注企业软件与移动应用开发。", text(company, R.id.tv_companyProfile));
    }

    @Test
    public void companyJobListHidesItsFooterWhenAllAreLoaded() throws Exception {
        // Company 1 has 12 seeded jobs, fewer than a page of 20, so the footer is already hidden
        // when the list is scrolled to its end.
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent(app, CompanyInfoActivity.class).putExtra("epId", 1)).setup().get();
        ListView list = find(company, R.id.lv_companyInfo);
        await(() -> rows(list) == 12);
        scrollToEnd(list);
        assertEquals(View.GONE, footer(list).getVisibility());
    }

    @Test
    public void bannerTapsOpenPageJobAndCompany() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.banner);
        ImageView image = (ImageView) ((ViewGroup) banner).getChildAt(0);
        // A tap is made only once the first slide's image has loaded.
        await(() -> image.getDrawable() != null);
        // The first slide opens a web page: the title travels in the intent, and the page's path
        // is resolved against the server's base URL.
        banner.performClick();
        Intent page = Harness.awaitStarted(PrivacyAgreementActivity.class);
        assertEquals("春季招聘会", page.getStringExtra("title"));
        Activity shown = Robolectric.buildActivity(PrivacyAgreementActivity.class, page).setup().get();
        WebView web = shown.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "files/fair.html", shadowOf(web).getLastLoadedUrl());

        // Moving the looper clock on three seconds brings the banner to its next slide. The slides
        // open, in turn, job 2 and then company 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();
        assertEquals(2, Harness.awaitStarted(JobDetailsActivity.class).getIntExtra("jobId", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();
        assertEquals(1, Harness.awaitStarted(CompanyInfoActivity.class).getIntExtra("epId", 0));
    }

    /**
     * Scrolls the list to its last row and lets it come to rest; a next page is asked two
     * seconds later.
     */
    private static void scrollToEnd(ListView list) {
        // The selection is only moved here; the list doesn't report it as a finished scroll.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The listener is called by hand with the idle state, which is where the app checks
        // whether the last row is showing.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // These two seconds of looper time run the delayed page request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A page the server refuses is asked again at the next scroll to the end; after a time-stamp
     * refresh it comes once.
     */
    private static void refusedThenRestamped(ListView list, int all) throws Exception {
        // The first page must be in before the refused scroll, so that the scroll reaches for page
        // two.
        await(() -> rows(list) == 20);
        Harness.refusedPage(() -> scrollToEnd(list));
        // After the refusal the footer must be hidden again, so the list doesn't look stuck
        // loading.
        assertEquals(View.GONE, footer(list).getVisibility());
        // For main, 33 jobs means 20 + 13; for company 1, 21 means 20 + 1. A page requested twice
        // would push the count past all.
        Harness.restampedPage(() -> scrollToEnd(list), () -> rows(list), all);
    }

    /** The list's last row: its "正在加载…" footer. */
    private static View footer(ListView list) {
        // Uses the full adapter, headers and footer included, so the last index is the footer. A
        // null convertView makes it build a new view that reflects the list's current state.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Unwraps the header adapter, so indexes here count jobs only and leave out header and
        // footer views.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static int rows(ListView list) {
        // The adapter is null until the first page has arrived, and that counts as no rows.
        return list.getAdapter() == null ? 0 : adapter(list).getCount();
    }

    private static RecruitInfoBean job(ListView list, int i) {
        // Used only on the job lists, whose wrapped adapter holds RecruitInfoBean items.
        return (RecruitInfoBean) adapter(list).getItem(i);
    }

    private static String rowText(ListView list, int i, int id) {
        return ((TextView) adapter(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, int id) {
        // The cast is unchecked, so a wrong target type fails at the call site with
        // ClassCastException.
        return (T) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
