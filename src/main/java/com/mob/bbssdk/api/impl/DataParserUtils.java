/*
 * Turns decoded server responses, held as nested maps and lists, into the SDK's model objects, and
 * builds a hash signature for web pages. Each list parser pulls a named list out of the response
 * (mostly under "res") and hands every element to an item parser. The item parser copies keys into
 * fields through RspMapHelper or ResHelper.forceCast, filtering images and deriving attachment
 * extensions along the way. parseSearchResult mixes thread and article items in one list. The
 * signing methods stand apart: getUserSignForH5 sorts the parameters, wraps them with the forum
 * key and secret, and hashes the result with SHA1 and then MD5. All methods are static and keep no
 * state between calls.
 */
package com.mob.bbssdk.api.impl;

import android.text.TextUtils;

import com.mob.bbssdk.impl.ForumKeySecretManager;
import com.mob.bbssdk.model.FavoriteThread;
import com.mob.bbssdk.model.ForumPost;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.model.ForumThreadAttachment;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleAttachment;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsRelatedArticle;
import com.mob.bbssdk.model.User;
import com.mob.bbssdk.utils.RspMapHelper;
import com.mob.bbssdk.utils.StringUtils;
import com.mob.tools.utils.ResHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataParserUtils {


    /**
     * 解析搜索结果
     */
    static ArrayList<Object> parseSearchResult(Map<String, Object> result) {
        // Walks res.list, where each entry carries a type tag and its payload under item. Thread
        // entries become ForumThread and portal entries become NewsArticle, so the result mixes
        // both types in server order and callers must check each element's type. Entries with an
        // empty or any other type are skipped.
        ArrayList<Object> forumList = new ArrayList<Object>();
        // Every failure here is caught, including a missing res map or a wrongly typed entry, so
        // the method never throws. It returns whatever items were parsed before the failure, which
        // may be an empty list.
        try {
            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("res")).get("list");
            if (list != null && !list.isEmpty()) {
                for (Map<String, Object> item : list) {
                    String type = ResHelper.forceCast(item.get("type"));
                    Map<String, Object> map = (Map<String, Object>) item.get("item");
                    if (!StringUtils.isEmpty(type)) {
                        if (type.equals("thread")) {
                            forumList.add(parseThreadItem(map));
                        } else if (type.equals("portal")) {
                            forumList.add(parseNewsArticleItem(map));
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return forumList;
    }

    /**
     * 更新用户信息
     */
    static User updateUserInfo(User user, Map<String, Object> item) {
        // Overwrites the given user's fields from item in place and returns the same instance. It
        // therefore serves both for building a new user (parseUserItem) and for refreshing an
        // existing one.
        RspMapHelper helper = new RspMapHelper(item);
        user.uid = helper.getInteger("uid");
        user.email = helper.getString("email");
        user.userName = helper.getString("userName");
        user.nickName = helper.getString("nickName");
        // An empty or null nickName falls back to userName, so userName "alice" with no nickName
        // ends up with nickName "alice".
        if (TextUtils.isEmpty(user.nickName)) {
            user.nickName = user.userName;
        }
        user.gender = helper.getInteger("gender");
        user.groupId = helper.getInteger("groupId");
        user.groupName = helper.getString("groupName");
        user.emailStatus = helper.getInteger("emailStatus");
        user.avatar = helper.getString("avatar");
        user.regDate = helper.getLong("regDate");
        user.readAccess = helper.getInteger("readAccess");
        user.allowPost = helper.getInteger("allowPost");
        user.allowReply = helper.getInteger("allowReply");
        user.resideprovince = helper.getString("resideprovince");
        user.residecity = helper.getString("residecity");
        user.residedist = helper.getString("residedist");
        user.residecommunity = helper.getString("residecommunity");
        user.residesuite = helper.getString("residesuite");
        user.sightml = helper.getString("sightml");
        user.birthyear = helper.getInteger("birthyear");
        user.birthmonth = helper.getInteger("birthmonth");
        user.birthday = helper.getInteger("birthday");
        user.follow = helper.getBoolean("follow");
        user.allowAnonymous = helper.getInteger("allowAnonymous");
        return user;
    }

    /**
     * Builds a fresh User and fills it through updateUserInfo.
     */
    static User parseUserItem(Map<String, Object> item) {
        User user = new User();
        return updateUserInfo(user, item);
    }

    /**
     * 解析帖子列表的数据
     */
    static ArrayList<ForumThread> parseThreads(Map<String, Object> result) {
        // Reads res.threads and parses each entry with parseThreadItem, keeping server order. A
        // null or empty list yields an empty result. There is no catch here, so a missing res map
        // or a wrongly typed value propagates to the caller.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("res")).get("threads");
        ArrayList<ForumThread> threadlist = new ArrayList<ForumThread>();
        if (list != null && !list.isEmpty()) {
            for (Map<String, Object> item : list) {
                ForumThread thread = parseThreadItem(item);
                threadlist.add(thread);
            }
        }
        return threadlist;
    }


    /**
     * 解析收藏列表的数据
     */
    static ArrayList<FavoriteThread> parseFavoriteThreads(Map<String, Object> result) {
        // Same shape as parseThreads, but reads res.favorites and builds FavoriteThread items
        // through parseFavoriteThreadItem.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("res")).get("favorites");
        ArrayList<FavoriteThread> threadlist = new ArrayList<FavoriteThread>();
        if (list != null && !list.isEmpty()) {
            for (Map<String, Object> item : list) {
                FavoriteThread thread = parseFavoriteThreadItem(item);
                threadlist.add(thread);
            }
        }
        return threadlist;
    }

    /**
     * Reads res.posts and maps each entry with parsePostItem. A null or empty list gives an empty
     * result, and lookup or cast failures reach the caller.
     */
    static ArrayList<ForumPost> parsePosts(Map<String, Object> result) {

        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("res")).get("posts");
        ArrayList<ForumPost> postlist = new ArrayList<ForumPost>();
        if (list != null && !list.isEmpty()) {
            for (Map<String, Object> item : list) {
                ForumPost thread = parsePostItem(item);
                postlist.add(thread);
            }
        }
        return postlist;
    }

    /**
     * Copies post fields directly with forceCast, using 0 or 0.0 defaults for the numeric ones.
     * message, author, avatar and deviceName are plain String casts, so those keys must hold
     * strings or be absent.
     */
    static ForumPost parsePostItem(Map<String, Object> item) {
        ForumPost comment = new ForumPost();
        comment.pid = ResHelper.forceCast(item.get("pid"), 0l);
        comment.fid = ResHelper.forceCast(item.get("fid"), 0l);
        comment.tid = ResHelper.forceCast(item.get("tid"), 0l);
        comment.message = (String) item.get("message");
        comment.authorId = ResHelper.forceCast(item.get("authorId"), 0l);
        comment.author = (String) item.get("author");
        comment.avatar = (String) item.get("avatar");
        comment.deviceName = (String) item.get("deviceName");
        comment.createdOn = ResHelper.forceCast(item.get("createdOn"), 0l);
        comment.position = ResHelper.forceCast(item.get("position"), 0);
        comment.strPOITitle = ResHelper.forceCast(item.get("POITitle"));
        comment.address = ResHelper.forceCast(item.get("address"));
        comment.lat = ResHelper.forceCast(item.get("lat"), 0.0);
        comment.lon = ResHelper.forceCast(item.get("lon"), 0.0);
        // The quoted earlier post is copied only when present and non-empty, and only its display
        // fields: author, position, message, time and location. Its ids are not copied. When the
        // quoted post is missing or empty, prePost is not assigned.
        Map<String, Object> prePost = (Map<String, Object>) item.get("prePost");
        if (prePost != null && !prePost.isEmpty()) {
            comment.prePost = new ForumPost();
            comment.prePost.author = (String) prePost.get("author");
            comment.prePost.position = ResHelper.forceCast(prePost.get("position"), 0);
            comment.prePost.message = (String) prePost.get("message");
            comment.prePost.createdOn = ResHelper.forceCast(prePost.get("createdOn"), 0l);
            comment.prePost.strPOITitle = ResHelper.forceCast(prePost.get("POITitle"));
            comment.prePost.address = ResHelper.forceCast(prePost.get("address"));
            comment.prePost.lat = ResHelper.forceCast(prePost.get("lat"), 0.0);
            comment.prePost.lon = ResHelper.forceCast(prePost.get("lon"), 0.0);
        }
        return comment;
    }


    /**
     * Fills a FavoriteThread from item through RspMapHelper. The server key recommend_add feeds
     * the recommendadd field, and POITitle feeds strPOITitle.
     */
    static FavoriteThread parseFavoriteThreadItem(Map<String, Object> item) {
        FavoriteThread thread = new FavoriteThread();
        RspMapHelper helper = new RspMapHelper(item);
        thread.lastPost = helper.getLong("lastPost");
        thread.fid = helper.getLong("fid");
        thread.summary = helper.getString("summary");
        thread.favid = helper.getLong("favid");
        thread.forumName = helper.getString("forumName");
        thread.subject = helper.getString("subject");
        thread.digest = helper.getLong("digest");
        thread.heats = helper.getInteger("heats");
        thread.avatar = helper.getString("avatar");
        thread.authorId = helper.getLong("authorId");
        thread.id = helper.getString("id");
        thread.createdOn = helper.getLong("createdOn");
        thread.author = helper.getString("author");
        thread.views = helper.getLong("views");
        thread.replies = helper.getLong("replies");
        thread.displayOrder = helper.getInteger("displayOrder");
        thread.phoneViews = helper.getInteger("phoneViews");
        thread.tid = helper.getLong("tid");
        thread.phoneReplies = helper.getInteger("phoneReplies");
        thread.recommendadd = helper.getInteger("recommend_add");

        // The images value is cast straight to ArrayList<String>. parseImages accepts null, so a
        // missing key gives an empty image list rather than null.
        ArrayList<String> images = (ArrayList<String>) item.get("images");

        thread.images = parseImages(images);
        thread.strPOITitle = helper.getString("POITitle");
        thread.lat = helper.getDouble("lat");
        thread.lon = helper.getDouble("lon");

        return thread;
    }

    /**
     * 解析帖子的数据
     */
    static ForumThread parseThreadItem(Map<String, Object> item) {
        // Builds a ForumThread from item. Several keys map onto differently spelled fields:
        // highLight to highlight, recommend_add and recommend_sub to recommendadd and
        // recommendsub, and POITitle to strPOITitle.
        ForumThread thread = new ForumThread();
        RspMapHelper helper = new RspMapHelper(item);
        thread.tid = helper.getLong("tid");
        thread.fid = helper.getLong("fid");
        thread.subject = helper.getString("subject");
        thread.heatLevel = helper.getInteger("heatLevel");
        thread.forumName = helper.getString("forumName");
        thread.displayOrder = helper.getInteger("displayOrder");
        thread.digest = helper.getInteger("digest");
        thread.highlight = helper.getInteger("highLight");
        thread.deviceName = helper.getString("deviceName");
        thread.lastPost = helper.getLong("lastPost");
        thread.summary = helper.getString("summary");
        // Images go through parseImages, which drops URLs that look like non-image files. A
        // missing images key yields an empty list.
        ArrayList<String> images = (ArrayList<String>) item.get("images");
        thread.images = parseImages(images);
        thread.message = helper.getString("message");
        List<Map<String, Object>> attachments = (List<Map<String, Object>>) item.get("attachments");
        // attachmentList is created only when the response has at least one attachment. Code
        // reading it must allow for the field being unassigned when there are none.
        if (attachments != null && !attachments.isEmpty()) {
            thread.attachmentList = new ArrayList<ForumThreadAttachment>();
            for (Map<String, Object> tmp : attachments) {
                RspMapHelper helperitem = new RspMapHelper(tmp);
                ForumThreadAttachment attachment = new ForumThreadAttachment();
                attachment.createdOn = helperitem.getLong("createdOn");
                attachment.fileName = helperitem.getString("fileName");
                attachment.fileSize = helperitem.getLong("fileSize");
                attachment.isImage = helperitem.getInteger("isImage");
                attachment.price = helperitem.getFloat("price");
                attachment.readPerm = helperitem.getInteger("readPerm");
                attachment.uid = helperitem.getLong("uid");
                attachment.url = helperitem.getString("url");
                attachment.width = helperitem.getInteger("width");
                // The extension is derived locally from fileName, not read from the response. For
                // example, "Report.PDF" gives "pdf" and a name with no dot gives null.
                attachment.extension = getFileExtension(attachment.fileName);
                thread.attachmentList.add(attachment);
            }
        }
        thread.author = helper.getString("author");
        thread.authorId = helper.getLong("authorId");
        thread.avatar = helper.getString("avatar");
        thread.createdOn = helper.getLong("createdOn");
        thread.replies = helper.getInteger("replies");
        thread.views = helper.getInteger("views");
        thread.favtimes = helper.getInteger("favtimes");
        thread.recommendadd = helper.getInteger("recommend_add");
        thread.recommendsub = helper.getInteger("recommend_sub");
        thread.recommends = helper.getInteger("recommends");
        thread.threadurl = helper.getString("threadurl");
        thread.follow = helper.getBoolean("follow");
        thread.favid = helper.getLong("favid");
        thread.forumPic = helper.getString("forumPic");
        thread.strPOITitle = helper.getString("POITitle");
        thread.address = helper.getString("address");
        thread.lat = helper.getDouble("lat");
        thread.lon = helper.getDouble("lon");
        thread.replyShow = helper.getInteger("replyShow");
        return thread;
    }

    /**
     * 解析图片
     */
    static ArrayList<String> parseImages(ArrayList<String> imagesdata) {
        // Keeps any URL that mentions .jpg, .png, .jpeg or .gif anywhere in it. Any other URL is
        // kept only when its last path segment has no dot, so extensionless links survive while
        // links ending in some other extension are dropped. Empty or null entries are skipped, and
        // input order is preserved.
        ArrayList<String> images = new ArrayList<String>();
        if (imagesdata != null && imagesdata.size() > 0) {
            for (String imageUrl : imagesdata) {
                if (!TextUtils.isEmpty(imageUrl)) {

                    if (imageUrl.contains(".jpg") || imageUrl.contains(".png") || imageUrl.contains(".jpeg") || imageUrl.contains(".gif")) {
                        images.add(imageUrl);
                    } else {
                        String temp = imageUrl;
                        // The query is cut off first, so a dot inside it does not count. Because
                        // the test is index > 0, a ? at position 0 is left in place.
                        int index1 = temp.lastIndexOf("?");
                        if (index1 > 0) {
                            temp = temp.substring(0, index1);
                        }
                        int index2 = temp.lastIndexOf("/");
                        if (index2 > 0) {
                            temp = temp.substring(index2, temp.length());
                        }
                        if (!temp.contains(".")) {
                            images.add(imageUrl);
                        }
                    }
                }
            }
        }
        return images;
    }

    /**
     * Returns the lower-cased text after the last dot: "archive.tar.GZ" gives "gz" and "name."
     * gives an empty string. Null, empty and dotless names give null.
     */
    static String getFileExtension(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex != -1) {
                return fileName.substring(dotIndex + 1).toLowerCase();
            }
        }
        return null;
    }

    /**
     * 解析新闻分类的数据
     */
    static ArrayList<NewsCategory> parseNewsCategory(Map<String, Object> result) {
        // Reads res.categories and maps each entry with parseNewsCategoryItem. A null or empty
        // list yields an empty result.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("res")).get("categories");
        ArrayList<NewsCategory> categories = new ArrayList<NewsCategory>();
        if (list != null && !list.isEmpty()) {
            for (Map<String, Object> item : list) {
                NewsCategory category = parseNewsCategoryItem(item);
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Category fields are read with forceCast rather than RspMapHelper. catname is the only field
     * given no default.
     */
    static NewsCategory parseNewsCategoryItem(Map<String, Object> item) {
        NewsCategory category = new NewsCategory();
        // Unboxing into the long fields needs forceCast to return a non-null Long. The 0l default
        // covers a missing key.
        category.catid = ResHelper.forceCast(item.get("catid"), 0l);
        category.upid = ResHelper.forceCast(item.get("upid"), 0l);
        category.catname = ResHelper.forceCast(item.get("catname"));
        category.articles = ResHelper.forceCast(item.get("articles"), 0);
        category.allowcomment = ResHelper.forceCast(item.get("allowcomment"), 0);
        category.displayorder = ResHelper.forceCast(item.get("displayorder"), 0);
        category.disallowpublish = ResHelper.forceCast(item.get("disallowpublish"), 0);
        category.closed = ResHelper.forceCast(item.get("closed"), 0);
        return category;
    }

    /**
     * 解析新闻列表的数据
     */
    static ArrayList<NewsArticle> parseNewsArticle(Map<String, Object> result) {
        // Unlike the other list parsers, res here is itself the article list, not a map holding
        // one. A null or empty res yields an empty result.
        List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("res");
        ArrayList<NewsArticle> newsArticles = new ArrayList<NewsArticle>();
        if (list != null && !list.isEmpty()) {
            for (Map<String, Object> item : list) {
                NewsArticle newsArticle = parseNewsArticleItem(item);
                newsArticles.add(newsArticle);
            }
        }
        return newsArticles;
    }

    /**
     * Shared by parseNewsArticle and by the portal entries of parseSearchResult. A title ending in
     * three dots loses them, so "Budget news..." becomes "Budget news", and a title that is
     * exactly "..." becomes empty.
     */
    static NewsArticle parseNewsArticleItem(Map<String, Object> item) {
        NewsArticle newsArticle = new NewsArticle();
        RspMapHelper helper = new RspMapHelper(item);
        newsArticle.aid = helper.getLong("aid");
        newsArticle.title = helper.getString("title");
        if (!TextUtils.isEmpty(newsArticle.title) && newsArticle.title.endsWith("...")) {
            newsArticle.title = newsArticle.title.substring(0, newsArticle.title.length() - 3);
        }
        newsArticle.author = helper.getString("author");
        newsArticle.uid = helper.getLong("uid");
        newsArticle.username = helper.getString("username");
        newsArticle.avatar = helper.getString("avatar");
        newsArticle.dateline = helper.getLong("dateline");
        newsArticle.viewnum = helper.getInteger("viewnum");
        newsArticle.commentnum = helper.getInteger("commentnum");
        newsArticle.sharetimes = helper.getInteger("sharetimes");
        newsArticle.favtimes = helper.getInteger("favtimes");
        newsArticle.summary = helper.getString("summary");
        newsArticle.pic = helper.getString("pic");
        newsArticle.content = helper.getString("content");
        newsArticle.click1 = helper.getInteger("click1");
        newsArticle.click2 = helper.getInteger("click2");
        newsArticle.click3 = helper.getInteger("click3");
        newsArticle.click4 = helper.getInteger("click4");
        newsArticle.click5 = helper.getInteger("click5");
        newsArticle.shareurl = helper.getString("shareurl");
        newsArticle.allowcomment = helper.getInteger("allowcomment");
        newsArticle.catname = helper.getString("catname");
        // related and attachments are built only when their lists are non-empty, so either may be
        // left unassigned on the returned article.
        List<Map<String, Object>> relateds = (List<Map<String, Object>>) item.get("related");
        if (relateds != null && !relateds.isEmpty()) {
            newsArticle.related = new ArrayList<NewsRelatedArticle>();
            for (Map<String, Object> tmp : relateds) {
                NewsRelatedArticle relatedArticle = new NewsRelatedArticle();
                RspMapHelper helperitem = new RspMapHelper(tmp);
                relatedArticle.aid = helperitem.getLong("aid");
                relatedArticle.summary = helperitem.getString("summary");
                relatedArticle.title = helperitem.getString("title");
//                防止出现小圆点
                if (!TextUtils.isEmpty(relatedArticle.title) && relatedArticle.title.endsWith("...")) {
                    relatedArticle.title = relatedArticle.title.substring(0, relatedArticle.title.length() - 3);
                }
                relatedArticle.pic = helperitem.getString("pic");
                relatedArticle.displayorder = helperitem.getInteger("displayorder");
                newsArticle.related.add(relatedArticle);
            }
        }
        // The response key is attachment (singular) while the field is attachments. Each entry is
        // read through its own RspMapHelper.
        List<Map<String, Object>> attachment = (List<Map<String, Object>>) item.get("attachment");
        if (attachment != null && !attachment.isEmpty()) {
            newsArticle.attachments = new ArrayList<NewsArticleAttachment>();
            for (Map<String, Object> tmp : attachment) {
                NewsArticleAttachment articleAttachment = new NewsArticleAttachment();
                RspMapHelper helperitem = new RspMapHelper(tmp);
                articleAttachment.aid = helperitem.getLong("aid");
                articleAttachment.attachid = helperitem.getLong("attachid");
                articleAttachment.dateline = helperitem.getLong("dateline");
                articleAttachment.filename = helperitem.getString("filename");
                articleAttachment.filetype = helperitem.getString("filetype");
                articleAttachment.filesize = helperitem.getLong("filesize");
                articleAttachment.isimage = helperitem.getInteger("isimage");
                articleAttachment.attachment = helperitem.getString("attachment");
                articleAttachment.remote = helperitem.getInteger("remote");
                articleAttachment.url = helperitem.getString("url");
                articleAttachment.thumb = helperitem.getInteger("thumb");
                newsArticle.attachments.add(articleAttachment);
            }
        }

        return newsArticle;
    }

    /**
     * 解析新闻评论
     */
    static ArrayList<NewsArticleComment> parseNewsArticleComment(Map<String, Object> result) {
        // Reads res.comments and maps each entry with parseNewsArticleCommentItem. A null or empty
        // list yields an empty result.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("res")).get("comments");
        ArrayList<NewsArticleComment> newsArticleComments = new ArrayList<NewsArticleComment>();
        if (list != null && !list.isEmpty()) {
            for (Map<String, Object> item : list) {
                NewsArticleComment comment = parseNewsArticleCommentItem(item);
                newsArticleComments.add(comment);
            }
        }
        return newsArticleComments;
    }

    static NewsArticleComment parseNewsArticleCommentItem(Map<String, Object> item) {
        NewsArticleComment comment = new NewsArticleComment();
        comment.cid = ResHelper.forceCast(item.get("cid"), 0l);
        comment.id = ResHelper.forceCast(item.get("id"), 0l);
        comment.idtype = ResHelper.forceCast(item.get("idtype"));
        comment.username = ResHelper.forceCast(item.get("username"));
        comment.uid = ResHelper.forceCast(item.get("uid"), 0l);
        comment.dateline = ResHelper.forceCast(item.get("dateline"), 0l);
        comment.message = ResHelper.forceCast(item.get("message"));
        comment.postip = ResHelper.forceCast(item.get("postip"));
        // status is given a default of 1 rather than the 0 used for the other numeric fields in
        // this file.
        comment.status = ResHelper.forceCast(item.get("status"), 1);
        comment.fromType = ResHelper.forceCast(item.get("fromType"));
        comment.avatar = ResHelper.forceCast(item.get("avatar"));
        comment.strPOITitle = ResHelper.forceCast(item.get("POITitle"));
        comment.lat = ResHelper.forceCast(item.get("lat"), 0.0);
        comment.lon = ResHelper.forceCast(item.get("lon"), 0.0);
        return comment;
    }

    /**
     * 生成web签名
     */
    public static String getUserSignForH5(HashMap<String, Object> params) {
        // Builds the web signature. With params {b=2, a=1}, the sorted string is "1%a2%b" (value,
        // then %, then key, for each key in order). SHA1 is taken over forum key + that string +
        // forum secret, and MD5 over the 40-character SHA1 hex, giving a 32-character hex result.
        // Null or empty params return an empty string without any hashing.
        String s = "";
        if (params != null && !params.isEmpty()) {
            // The TreeMap orders keys by String.compareTo, so the signature does not depend on
            // HashMap iteration order. Changing the order, the % separator or the order of the two
            // hashes changes every signature.
            Map<String, Object> sortMap = new TreeMap<String, Object>(new Comparator<String>() {
                @Override
                public int compare(String str1, String str2) {
                    return str1.compareTo(str2);
                }
            });
            sortMap.putAll(params);
            StringBuffer decript = new StringBuffer();
            for (Map.Entry<String, Object> entry : sortMap.entrySet()) {
                // StringBuffer.append(Object) writes a null value as the text "null", so null
                // values still take part in the signature.
                decript.append(entry.getValue()).append("%").append(entry.getKey());
            }
            // The key and secret are read from ForumKeySecretManager on every call rather than
            // held here.
            s = MD5(SHA1(ForumKeySecretManager.getForumKey() + decript.toString() + ForumKeySecretManager.getForumSecret()));
        }

        return s;
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with SHA-1 and returns 40
     * lowercase hex characters. If SHA-1 is unavailable, the exception is printed and an empty
     * string is returned.
     */
    public static String SHA1(String decript) {
        String s = "";
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("SHA-1");
            digest.update(decript.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // 字节数组转换为 十六进制 数
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so negative bytes do not
                // print as ffffffxx; byte -1 gives "ff". Values below 16 produce one digit, so a 0
                // is prepended: byte 10 becomes "0a". This keeps every byte at exactly two
                // characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            s = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return s;
    }


    /**
     * Uses the same hex encoding as SHA1, but with MD5, giving 32 lowercase hex characters. If MD5
     * is unavailable it returns an empty string.
     */
    public static String MD5(String input) {
        String s = "";
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(input.getBytes());
            byte[] md = mdInst.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                // Each digest byte is masked and zero-padded to two hex digits, exactly as in
                // SHA1.
                String shaHex = Integer.toHexString(md[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            s = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }
}
