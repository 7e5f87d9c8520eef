/*
 * Turns each portal news request into a POST job on jobSchedule and converts the job's result map
 * into model objects for the caller's APICallback. Every public method follows the same order. It
 * starts from getCommonRequestMap and adds its own parameters. It picks the standard server URL,
 * or the plugin URL with a mod=portal action when APIPlugin.isEnablePluginMode() is true. It then
 * submits a Callback subclass. On success the value under "res" is parsed here or by
 * DataParserUtils, and on error the code and Throwable are passed through unchanged; a null
 * callback is allowed everywhere.
 */
package com.mob.bbssdk.api.impl;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.api.APIPlugin;
import com.mob.bbssdk.api.NewsAPI;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method passes its own integer as the second argument of newPostJob, from 2 in
 * getNewsBanners up to 8 in addNewsArticleComment.
 */
public class NewsAPIImpl extends APIImpl implements NewsAPI {
    /**
     * Both paged list requests apply this upper bound, lowering any larger requested size to it
     * before it is sent.
     */
    public static final int LIST_MAX_PAGE_SIZE = 20;//最大pagesize

    @Override
    public void getNewsBanners(boolean sync, APICallback<ArrayList<Banner>> callback) {
        HashMap<String, Object> request = getCommonRequestMap();
        // Banners have no plugin-mode branch, unlike the other methods, so this request always
        // goes to getServerUrl() plus "/v2/portal/banner". Its job name is only the method name
        // plus the sync flag, because the request adds no arguments of its own.
        jobSchedule.newPostJob(this, 2, sync, "getNewsBanners" + sync, getServerUrl() + "/v2/portal/banner", getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                // "res" is read as a list of string-keyed maps. When it is missing or empty the
                // loop is skipped, and the callback gets an empty list rather than null.
                List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("res");
                ArrayList<Banner> listgot = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    for (Map<String, Object> item : list) {
                        //取值数据
                        Banner itemgot = new Banner();
                        // Every banner field is read by a direct String cast, so these values must
                        // arrive as strings or be absent. An absent key leaves its field null.
                        itemgot.picture = (String) item.get("picture");
                        itemgot.title = (String) item.get("title");
                        itemgot.btype = (String) item.get("btype");
                        itemgot.link = (String) item.get("link");
                        itemgot.tid = (String) item.get("tid");
                        itemgot.fid = (String) item.get("fid");
                        itemgot.aid = (String) item.get("aid");
                        //添加
                        listgot.add(itemgot);
                    }
                }

                // Parsing has already run even when no callback was given; this null check only
                // guards delivery.
                if (callback != null) {
                    callback.onSuccess(api, action, listgot);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }
        });
    }

    @Override
    public void getNewsCategories(boolean sync, APICallback<ArrayList<NewsCategory>> callback) {
        HashMap<String, Object> request = getCommonRequestMap();
        String url;
        // In plugin mode the REST path is swapped for a query string on the plugin server. The
        // same pattern repeats in each later method, with a different action name each time.
        if (!APIPlugin.isEnablePluginMode()) {
            url = getServerUrl() + "/v2/portal/categories";
        } else {
            url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=categories";
        }
        jobSchedule.newPostJob(this, 3, sync, "getNewsCategories" + sync, url, getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                // DataParserUtils reads the whole result map, including where the category list
                // sits within it.
                ArrayList<NewsCategory> categories = DataParserUtils.parseNewsCategory(result);
                if (callback != null) {
                    callback.onSuccess(api, action, categories);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }
        });
    }

    @Override
    public void getNewsArticleListByCategoryId(long catid, final int pagesize, int page, boolean sync, APICallback<ArrayList<NewsArticle>> callback) {
        // Only sizes above the limit are changed: a request for 50 becomes 20, while 10, 0 or a
        // negative value is sent as given. page is passed on without any check.
        int pageSizeFinal = pagesize;
        if (pageSizeFinal > LIST_MAX_PAGE_SIZE) {
            pageSizeFinal = LIST_MAX_PAGE_SIZE;
        }
        HashMap<String, Object> request = getCommonRequestMap();
        // catid is a primitive long, so the value handed over here is always a boxed, non-null
        // Long.
        putNotNullValueToHashMap(request, RequestParam.CATEGORYID, catid);
        putNotNullValueToHashMap(request, RequestParam.PAGESIZE, pageSizeFinal);
        putNotNullValueToHashMap(request, RequestParam.PAGEINDEX, page);
        String url;
        if (!APIPlugin.isEnablePluginMode()) {
            url = getServerUrl() + "/v2/portal/list";
        } else {
            url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=list";
        }
        // The job name joins the method name and arguments with no separator. For catid 12, size
        // 20, page 1 and sync true it reads "getNewsArticleListByCategoryId12201true".
        jobSchedule.newPostJob(this, 4, sync, "getNewsArticleListByCategoryId" + catid + pageSizeFinal + page + sync, url, getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                ArrayList<NewsArticle> forumList = DataParserUtils.parseNewsArticle(result);
                if (callback != null) {
                    callback.onSuccess(api, action, forumList);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }
        });
    }


    @Override
    public void getCommentListByArticleId(long aid, final int pagesize, int page, boolean sync, APICallback<ArrayList<NewsArticleComment>> callback) {
        // This is the same clamp as for the category list, so a requested size of 30 is sent as
        // 20.
        int pageSizeFinal = pagesize;
        if (pageSizeFinal > LIST_MAX_PAGE_SIZE) {
            pageSizeFinal = LIST_MAX_PAGE_SIZE;
        }

        HashMap<String, Object> request = getCommonRequestMap();
        putNotNullValueToHashMap(request, RequestParam.ARTICLEID, aid);
        putNotNullValueToHashMap(request, RequestParam.PAGESIZE, pageSizeFinal);
        putNotNullValueToHashMap(request, RequestParam.PAGEINDEX, page);
        String url;
        if (!APIPlugin.isEnablePluginMode()) {
            url = getServerUrl() + "/v2/portal/comments";
        } else {
            // The plugin action is "commentslist", while the REST path ends in "comments".
            url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=commentslist";
        }

        jobSchedule.newPostJob(this, 5, sync, "getCommentListByArticleId" + aid + pageSizeFinal + page + sync, url, getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                ArrayList<NewsArticleComment> forumList = DataParserUtils.parseNewsArticleComment(result);
                if (callback != null) {
                    callback.onSuccess(api, action, forumList);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }
        });
    }

    @Override
    public void likeNewsArticle(long aid, int clickid, boolean sync, APICallback<NewsLikeReturn> callback) {
        HashMap<String, Object> request = getCommonRequestMap();
        putNotNullValueToHashMap(request, RequestParam.ARTICLEID, aid);
        putNotNullValueToHashMap(request, RequestParam.CLICKID, clickid);
        String url;
        if (!APIPlugin.isEnablePluginMode()) {
            url = getServerUrl() + "/v2/portal/like";

        } else {
            url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=click";
        }
        // The job name holds only the article id and the sync flag, not clickid. Likes with
        // different click ids on one article therefore produce the same name.
        jobSchedule.newPostJob(this, 6, sync, "likeNewsArticle" + aid + sync, url, getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                // If "res" is absent, the callback still receives a NewsLikeReturn whose counters
                // keep their default values.
                Map<String, Object> objectMap = (Map<String, Object>) result.get("res");
                NewsLikeReturn newsLikeReturn = new NewsLikeReturn();
                if (objectMap != null) {
                    // Each of the five counters goes through ResHelper.forceCast with 0 given as
                    // the fallback value.
                    newsLikeReturn.click1 = ResHelper.forceCast(objectMap.get("click1"), 0);
                    newsLikeReturn.click2 = ResHelper.forceCast(objectMap.get("click2"), 0);
                    newsLikeReturn.click3 = ResHelper.forceCast(objectMap.get("click3"), 0);
                    newsLikeReturn.click4 = ResHelper.forceCast(objectMap.get("click4"), 0);
                    newsLikeReturn.click5 = ResHelper.forceCast(objectMap.get("click5"), 0);
                }
                if (callback != null) {
                    callback.onSuccess(api, action, newsLikeReturn);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }
        });
    }

    @Override
    public void getNewsArticleDetail(long aid, boolean sync, APICallback<NewsArticle> callback) {
        HashMap<String, Object> request = getCommonRequestMap();
        putNotNullValueToHashMap(request, RequestParam.ARTICLEID, aid);
        String url;
        if (!APIPlugin.isEnablePluginMode()) {
            url = getServerUrl() + "/v2/portal/detail";
        } else {
            url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=detail";

        }
        jobSchedule.newPostJob(this, 7, sync, "getNewsArticleDetail" + aid + sync, url, getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                // "res" is cast to a map and handed to parseNewsArticleItem. What a missing "res"
                // yields is left to that parser.
                NewsArticle newsArticle = DataParserUtils.parseNewsArticleItem((Map<String, Object>) result.get("res"));
                if (callback != null) {
                    callback.onSuccess(api, action, newsArticle);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }
        });

    }

    @Override
    public void addNewsArticleComment(long aid, long uid, String message, String deviceName, String POITitle, String address, Double lat, Double lon, boolean sync, APICallback<NewsArticleComment> callback) {
        HashMap<String, Object> request = getCommonRequestMap();
        putNotNullValueToHashMap(request, RequestParam.ARTICLEID, aid);
        putNotNullValueToHashMap(request, RequestParam.UID, uid);
        putNotNullValueToHashMap(request, RequestParam.MESSAGE, message);
        putNotNullValueToHashMap(request, RequestParam.DEVICE_NAME, deviceName);
        putNotNullValueToHashMap(request, RequestParam.POITITLE, POITitle);
        putNotNullValueToHashMap(request, RequestParam.ADDRESS, address);
        // Coordinates are sent only as a pair: if either is null, neither lat nor lon is added.
        // Each string field, by contrast, is passed to putNotNullValueToHashMap on its own.
        if (lat != null && lon != null) {
            putNotNullValueToHashMap(request, RequestParam.LAT, lat);
            putNotNullValueToHashMap(request, RequestParam.LON, lon);
        }
        String url;
        if (!APIPlugin.isEnablePluginMode()) {
            url = getServerUrl() + "/v2/portal/comment/add";
        } else {
            url = APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=addcomment";
        }
        // The job name includes the full message text, so one user posting the same message on the
        // same article with the same sync flag gives the same name.
        jobSchedule.newPostJob(this, 8, sync, "addNewsArticleComment" + aid + uid + message + sync, url, getCommonHeader(), request, new Callback(callback) {
            @Override
            public void onSuccess(API api, int action, Map<String, Object> result) {
                // As with the detail request, the new comment is parsed from the map under "res".
                NewsArticleComment comment = DataParserUtils.parseNewsArticleCommentItem((Map<String, Object>) result.get("res"));
                if (callback != null) {
                    callback.onSuccess(api, action, comment);
                }
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                if (callback != null) {
                    callback.onError(api, action, errorCode, details);
                }
            }


        });

    }
}
