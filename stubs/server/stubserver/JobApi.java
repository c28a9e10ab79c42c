/*
 * Part of the stand-in backend server (see StubServer): the jobs. The banner, the categories, the
 * job lists and one job; applying, following, the share link; the user's followed jobs and
 * applications; a company's labels and evaluations, its gallery, profile and jobs. Also the
 * reverse-geocoding service that the app asks for the address of its coordinates: the nearest
 * place of a small table.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class JobApi {

    static void register(StubServer server) {
        Store store = server.store;
        server.api("AdListByTypeId", call -> StubServer.ok(top(server,
                store.where("banners", b -> Store.num(b, "adTypeId") == call.num("typeid")), call.num("top"))));
        server.api("RecruitPostInfo", call -> StubServer.ok(top(server, store.where("posts", p -> true), 0)));
        // orderbyid: 1 by id, 2 newest first, 3 nearest first, 4 only the VIP jobs.
        server.api("RecruitInfoList", call -> {
            int order = call.num("orderbyid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject job : store.where("jobs", j -> (order != 4 || Store.num(j, "isRecommendV") == 1)
                    && Store.str(j, "title").contains(call.str("title"))
                    && (call.num("postid") == 0 || Store.num(j, "postId") == call.num("postid")))) {
                JsonObject row = row(server, job);
                row.addProperty("distance", distance(job, number(call.str("longitude")), number(call.str("latitude"))));
                row.addProperty("deliverId", delivery(store, call.num("userid"), Store.num(job, "id")));
                rows.add(row);
            }
            if (order == 2) {
                rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createTime")).reversed());
            } else if (order == 3) {
                rows.sort(Comparator.comparing((JsonObject r) -> r.get("distance").getAsLong()));
            }
            return page(call, rows);
        });
        server.api("RecruitInfoById", call -> {
            JsonObject job = job(store, call.num("id"));
            int user = call.num("userid");
            JsonObject data = row(server, job);
            JsonObject company = store.byId("companies", Store.num(job, "epId"));
            for (String key : new String[]{"interviewExperienceNum", "jobDescMatchesNum", "isIdentificationState"}) {
                data.addProperty(key, Store.num(company, key));
            }
            data.addProperty("jobCount", open(store, Store.num(job, "epId")).size());
            data.addProperty("isFollow", follows(store, user, Store.num(job, "id")).isEmpty() ? 0 : 1);
            data.addProperty("isDelivery", delivery(store, user, Store.num(job, "id")) > 0 ? 1 : 0);
            return StubServer.ok(data);
        });
        server.api("RecruitDeliver", call -> {
            int user = Store.num(UserApi.user(store, call.num("userid")), "id");
            JsonObject job = job(store, call.num("reid"));
            if (Store.num(job, "state") == 2) {
                throw new StubServer.Failure("该职位已停止招聘");
            }
            if (delivery(store, user, Store.num(job, "id")) > 0) {
                throw new StubServer.Failure("您已投递过该职位");
            }
            JsonObject delivery = new JsonObject();
            delivery.addProperty("userId", user);
            delivery.addProperty("reId", Store.num(job, "id"));
            delivery.addProperty("state", 0);
            delivery.addProperty("deliveryTime", now());
            store.insert("deliveries", delivery);
            return StubServer.ok("");
        });
        // state is what the job becomes for the user: 1 followed, 0 not.
        server.api("RecruitFollowState", call -> {
            int user = Store.num(UserApi.user(store, call.num("userid")), "id");
            int job = Store.num(job(store, call.num("reid")), "id");
            List<JsonObject> found = follows(store, user, job);
            if (call.num("state") == 1 && found.isEmpty()) {
                JsonObject follow = new JsonObject();
                follow.addProperty("userId", user);
                follow.addProperty("reId", job);
                store.insert("follows", follow);
            } else if (call.num("state") == 0) {
                found.forEach(f -> store.table("follows").remove(f));
            }
            return StubServer.ok("");
        });
        // The user's followed jobs, the latest followed first.
        server.api("RecruitFollowInfoList", call -> {
            int user = Store.num(UserApi.user(store, call.num("userid")), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : store.where("follows", f -> Store.num(f, "userId") == user)) {
                JsonObject row = row(server, job(store, Store.num(follow, "reId")));
                row.addProperty("deliverId", delivery(store, user, Store.num(row, "id")));
                rows.add(0, row);
            }
            return page(call, rows);
        });
        // The user's applications of the last "date" days (all without it), newest first; state
        // -1 or none for all. Each carries its job's fields; the list is data.list.
        server.api("UserRecruitDeliverList", call -> {
            int user = Store.num(UserApi.user(store, call.num("userid")), "id");
            int state = call.str("state").isEmpty() ? -1 : call.num("state");
            String since = call.num("date") > 0 ? LocalDateTime.now().minusDays(call.num("date")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : store.where("deliveries", d -> Store.num(d, "userId") == user
                    && (state == -1 || Store.num(d, "state") == state) && Store.str(d, "deliveryTime").compareTo(since) >= 0)) {
                JsonObject row = row(server, job(store, Store.num(d, "reId")));
                row.addProperty("rewardMoney", (int) number(Store.str(row, "rewardMoney")));
                for (String key : d.keySet()) {
                    row.add(key, d.get(key));
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "deliveryTime")).reversed());
            JsonObject reply = page(call, rows);
            JsonObject data = new JsonObject();
            data.add("list", reply.get("data"));
            reply.add("data", data);
            return reply;
        });
        // The job's page, carrying the sharing user's referral code.
        server.api("GetRecruitShareUrl", call -> StubServer.ok(server.baseUrl() + "files/share.html?reid="
                + Store.num(job(store, call.num("reid")), "id")
                + "&code=" + Store.str(UserApi.user(store, call.num("userid")), "referralCode")));
        server.api("GetEipLabelByReId", call -> {
            int company = Store.num(job(store, call.num("reid")), "epId");
            return StubServer.ok(store.where("eipLabels", l -> Store.num(l, "epId") == company));
        });
        // An evaluation counts one like for each label chosen, and the company's two ratings
        // become the rounded means of the evaluations it has received.
        server.api("CreateRecruitComment", call -> {
            int user = Store.num(UserApi.user(store, call.num("userid")), "id");
            JsonObject job = job(store, call.num("reid"));
            int post = call.num("postconsistency");
            int interview = call.num("interviewconsistency");
            if (post < 1 || post > 5 || interview < 1 || interview > 5) {
                throw new StubServer.Failure("请为企业评分");
            }
            int epId = Store.num(job, "epId");
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", user);
            comment.addProperty("reId", Store.num(job, "id"));
            comment.addProperty("epId", epId);
            comment.addProperty("postConsistency", post);
            comment.addProperty("interviewConsistency", interview);
            comment.addProperty("content", call.str("content"));
            comment.addProperty("labelName", call.str("labelname"));
            comment.addProperty("createTime", now());
            store.insert("comments", comment);
            for (String id : call.str("labelids").split(",")) {
                for (JsonObject label : store.where("eipLabels", l -> Store.num(l, "epId") == epId && String.valueOf(Store.num(l, "id")).equals(id.trim()))) {
                    label.addProperty("thumbsUpNumber", Store.num(label, "thumbsUpNumber") + 1);
                }
            }
            List<JsonObject> all = store.where("comments", c -> Store.num(c, "epId") == epId);
            JsonObject company = store.byId("companies", epId);
            company.addProperty("jobDescMatchesNum", (int) Math.round(all.stream().mapToInt(c -> Store.num(c, "postConsistency")).average().orElse(0)));
            company.addProperty("interviewExperienceNum", (int) Math.round(all.stream().mapToInt(c -> Store.num(c, "interviewConsistency")).average().orElse(0)));
            return StubServer.ok("");
        });
        server.api("AdMapListByEpId", call -> {
            List<JsonObject> images = store.where("epMaps", m -> Store.num(m, "epId") == call.num("epid"));
            images.sort(Comparator.comparing((JsonObject m) -> Store.num(m, "orderIndex")));
            return StubServer.ok(top(server, images, call.num("top")));
        });
        server.api("GetAccountInfoById", call -> {
            JsonObject company = store.byId("companies", call.num("id"));
            if (company == null) {
                throw new StubServer.Failure("企业不存在");
            }
            JsonObject data = absolute(server, company);
            data.remove("longitude");
            data.remove("latitude");
            return StubServer.ok(data);
        });
        server.api("RecruitInfoListByEipId", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject job : open(store, call.num("epid"))) {
                JsonObject row = row(server, job);
                row.addProperty("epRewardMoney", (int) number(Store.str(job, "rewardMoney")));
                rows.add(row);
            }
            return page(call, rows);
        });
    }

    /**
     * The answer of the reverse-geocoding service to "location=<longitude>,<latitude>".
     */
    static JsonObject regeo(Store store, String query) {
        // Unlike a real reverse-geocoding service, which works out the address of the point it is
        // given and also returns the parts of that address, this stub returns only one thing: the
        // formatted address of whichever entry in the places table lies nearest to the point. It
        // reads nothing from the query except the longitude and latitude.
        String[] location = String.valueOf(query).replaceFirst("^location=", "").split(",");
        double lng = location.length == 2 ? number(location[0]) : Double.NaN;
        double lat = location.length == 2 ? number(location[1]) : Double.NaN;
        JsonObject nearest = null;
        List<JsonObject> places;
        synchronized (store) {
            places = store.where("places", p -> true);
        }
        if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
            for (JsonObject place : places) {
                if (nearest == null || distance(place, lng, lat) < distance(nearest, lng, lat)) {
                    nearest = place;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", nearest == null ? "0" : "1");
        reply.addProperty("info", nearest == null ? "INVALID_PARAMS" : "OK");
        if (nearest != null) {
            JsonObject regeocode = new JsonObject();
            regeocode.addProperty("formatted_address", Store.str(nearest, "formattedAddress"));
            reply.add("regeocode", regeocode);
        }
        return reply;
    }

    /** A job as the lists show it: its own fields, its company's name, logo and level. */
    private static JsonObject row(StubServer server, JsonObject job) {
        JsonObject row = job.deepCopy();
        row.remove("longitude");
        row.remove("latitude");
        JsonObject company = server.store.byId("companies", Store.num(job, "epId"));
        row.addProperty("enterpriseName", Store.str(company, "enterpriseName"));
        row.addProperty("logo", absolute(server, company).get("logo").getAsString());
        row.addProperty("starLevel", Store.num(company, "starLevel"));
        JsonObject post = server.store.byId("posts", Store.num(job, "postId"));
        row.addProperty("postName", post == null ? "" : Store.str(post, "postName"));
        return row;
    }

    private static JsonObject job(Store store, int id) throws StubServer.Failure {
        JsonObject job = store.byId("jobs", id);
        if (job == null) {
            throw new StubServer.Failure("职位不存在");
        }
        return job;
    }

    /** The company's jobs still open (state 2 is closed). */
    private static List<JsonObject> open(Store store, int epId) {
        return store.where("jobs", j -> Store.num(j, "epId") == epId && Store.num(j, "state") != 2);
    }

    private static List<JsonObject> follows(Store store, int user, int job) {
        return store.where("follows", f -> Store.num(f, "userId") == user && Store.num(f, "reId") == job);
    }

    /** The id of the user's application to the job, 0 for none. */
    private static int delivery(Store store, int user, int job) {
        List<JsonObject> found = store.where("deliveries", d -> Store.num(d, "userId") == user && Store.num(d, "reId") == job);
        return found.isEmpty() ? 0 : Store.num(found.get(0), "id");
    }

    /** The page asked for (pageindex from 1, pagesize), with the total in count. */
    private static JsonObject page(StubServer.Call call, List<JsonObject> rows) {
        int size = call.num("pagesize") > 0 ? call.num("pagesize") : 20;
        int from = Math.min(rows.size(), (Math.max(call.num("pageindex"), 1) - 1) * size);
        return StubServer.page(rows.size(), rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The first n records (all for n 0), with their file paths made absolute. */
    private static List<JsonObject> top(StubServer server, List<JsonObject> records, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.subList(0, n > 0 ? Math.min(n, records.size()) : records.size())) {
            out.add(absolute(server, r));
        }
        return out;
    }

    /** A copy whose values naming a served file ("files/...") are full URLs. */
    private static JsonObject absolute(StubServer server, JsonObject record) {
        JsonObject copy = record.deepCopy();
        for (String key : record.keySet()) {
            if (Store.str(record, key).startsWith("files/")) {
                copy.addProperty(key, server.baseUrl() + Store.str(record, key));
            }
        }
        return copy;
    }

    /** Metres between a record's longitude/latitude and a point. */
    private static long distance(JsonObject record, double lng, double lat) {
        double lat1 = Math.toRadians(record.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - record.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
