package com.sy.common.db.helper;

import android.database.Cursor;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.helper.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every DAO lookup goes through DbHelper.getDaoSession(), which is null until DbHelper.init() has
 * run.
 */
public class ChatRecordHelper {

    public ChatRecordBeanDao chatRecordBeanDao;

    public ChatRecordHelper() {
        chatRecordBeanDao = DbHelper.getDaoSession().getChatRecordBeanDao();
    }

    public void deleteChatRecord(long myId, long chatId) {
        StringBuilder deleteSql = new StringBuilder();
        // The two IN lists cover messages sent in both directions between myId and chatId.
        deleteSql.append("DELETE FROM ").append("CHAT_RECORD_BEAN").append(" WHERE ").append(ChatRecordBeanDao.Properties.ToUserId.columnName).append(" IN (?,?) AND ").append(ChatRecordBeanDao.Properties.FromUserId.columnName).append(" IN (?,?)");
        // The field is public and may have been set to null, so it is fetched again before use.
        if (null == chatRecordBeanDao) {
            chatRecordBeanDao = DbHelper.getDaoSession().getChatRecordBeanDao();
        }
        // Argument order follows the placeholders: ToUserId IN (myId, chatId), then FromUserId IN
        // (chatId, myId).
        chatRecordBeanDao.getDatabase().execSQL(deleteSql.toString(), new String[]{String.valueOf(myId), String.valueOf(chatId), String.valueOf(chatId), String.valueOf(myId)});
    }

    /**
     * 总的未点击消息数量
     */
    public int getAllUnClickMessageNum(long myId) {
        int unClickMessageNum = 0;
        // Runs one count query per conversation; an empty or null list gives 0.
        List<ChatRecordBean> chatRecordBeans = queryLocalChatUsers(myId, false);
        if (null == chatRecordBeans || chatRecordBeans.size() == 0) {
            return unClickMessageNum;
        }
        for (ChatRecordBean bean : chatRecordBeans) {
            unClickMessageNum += getUnClickMessageNum(myId, bean.getChatId());
        }
        return unClickMessageNum;
    }

    /**
     * Same total, but over a caller-supplied list, which skips the queryLocalChatUsers pass.
     */
    public int getAllUnClickMessageNum(long myId,List<ChatRecordBean> chatRecordBeans) {
        int unClickMessageNum = 0;
        if (null == chatRecordBeans || chatRecordBeans.size() == 0) {
            return unClickMessageNum;
        }
        for (ChatRecordBean bean : chatRecordBeans) {
            unClickMessageNum += getUnClickMessageNum(myId, bean.getChatId());
        }
        return unClickMessageNum;
    }

    /**
     * 获取未点击消息的数量
     */
    public int getUnClickMessageNum(long myId, long chatId) {
        if (null == chatRecordBeanDao) {
            chatRecordBeanDao = DbHelper.getDaoSession().getChatRecordBeanDao();
        }
        // Counts incoming records only (ToUserId is myId) with ChatType 2 that are unclicked. That
        // ChatType is what both save methods write when this user is not the caller.
        List<ChatRecordBean> chatRecordBeans = chatRecordBeanDao.queryBuilder().where(
                ChatRecordBeanDao.Properties.ToUserId.eq(myId),
                ChatRecordBeanDao.Properties.FromUserId.eq(chatId),
                ChatRecordBeanDao.Properties.ChatType.eq(2),
                ChatRecordBeanDao.Properties.IsChatClicked.eq(false)
        ).list();
        return chatRecordBeans != null ? chatRecordBeans.size() : 0;
    }

    public void insertChatRecord(ChatRecordBean chatRecordBean) {
        if (null == chatRecordBeanDao) {
            chatRecordBeanDao = DbHelper.getDaoSession().getChatRecordBeanDao();
        }

        chatRecordBeanDao.insert(chatRecordBean);
    }

    public List<ChatRecordBean> queryLocalChatUsers(long myId, boolean isNeedSort) {
        List<ChatRecordBean> chatRecordBeans = new ArrayList();
        if (null == chatRecordBeanDao) {
            chatRecordBeanDao = DbHelper.getDaoSession().getChatRecordBeanDao();
        }

        StringBuilder query = new StringBuilder();
        // DISTINCT chat ids across the whole table; each one then gets its own query below.
        query.append("SELECT DISTINCT ").append(ChatRecordBeanDao.Properties.ChatId.columnName).append(" FROM ").append("CHAT_RECORD_BEAN").append(" ORDER BY ").append(ChatRecordBeanDao.Properties.MsgTime.columnName).append(" ASC");

        Cursor cursor = chatRecordBeanDao.getDatabase().rawQuery(query.toString(), null);
        ChatRecordBean chatRecordBean;
        // An empty or null cursor leaves the result as an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long chatPersonId = cursor.getLong(cursor.getColumnIndex(ChatRecordBeanDao.Properties.ChatId.columnName));
                // Gets every record exchanged with chatPersonId in either direction.
                List<ChatRecordBean> list = chatRecordBeanDao.queryBuilder().where(
                        ChatRecordBeanDao.Properties.FromUserId.in(chatPersonId, myId),
                        ChatRecordBeanDao.Properties.ToUserId.in(myId, chatPersonId)
                ).list();
                chatRecordBean = null;
                if (null != list && list.size() > 0) {
                    // The last row of the query result stands for the conversation in the returned
                    // list.
                    chatRecordBean = list.get(list.size() - 1);
                }
                if (null != chatRecordBean) {
                    chatRecordBeans.add(chatRecordBean);
                }
            }
        }

        if (isNeedSort && chatRecordBeans.size() > 0) {
            // Sorts newest first. Long.compare avoids the overflow that subtracting two
            // millisecond timestamps could cause.
            Collections.sort(chatRecordBeans, (o1, o2) -> Long.compare(o2.getMsgTime(), o1.getMsgTime())
            );
        }

        return chatRecordBeans;
    }

    /**
     * 保存sayhi消息记录到数据库
     */

    public void saveSayhiRecordDao(VideoRecordMessage message, String msgContent) {
        ChatRecordBean recordDao = new ChatRecordBean();
        // The female id is both sender and chat id. Stored unclicked, so it counts toward
        // getUnClickMessageNum.
        recordDao.setChatType(2);
        recordDao.setMsgType(6);
        recordDao.setFromUserId(message.getFemaleId());
        recordDao.setToUserId(message.getMaleId());
        recordDao.setChatId(message.getFemaleId());
        recordDao.setHeadImageUrl(message.getHeadUrl());
        recordDao.setNickName(message.getNickname());
        // Uses the local clock, whereas saveVideoRecordDao uses the request's send time.
        recordDao.setMsgTime(System.currentTimeMillis());
        recordDao.setMsgContent(msgContent);
        recordDao.setIsChatClicked(false);
        // An empty nation leaves the bean's nation unset.
        if (!StringHelper.isEmpty(message.getNation())) {
            recordDao.setNation(message.getNation());
        }
        insertChatRecord(recordDao);
    }

    /**
     * 保存消息记录到数据库
     */
    
    public void saveVideoRecordDao(ChatRequest request, VideoRecordMessage message) {
        ChatRecordBean recordDao = new ChatRecordBean();
        // ChatId is always the other party: the receiver when this side called, otherwise the
        // sender.
        recordDao.setChatType(message.isCaller() ? 1 : 2);
        recordDao.setMsgType(request.getType());
        recordDao.setFromUserId(request.getSender());
        recordDao.setToUserId(request.getReceiver());
        recordDao.setChatId(message.isCaller() ? request.getReceiver() : request.getSender());
        recordDao.setHeadImageUrl(message.getHeadUrl());
        recordDao.setNickName(message.getNickname());
        recordDao.setMsgTime(request.getSendTime());
        recordDao.setMCallDuration(message.getCallDuration());
        // Stored as clicked, so video records are never counted as unclicked.
        recordDao.setIsChatClicked(true);
        if (!StringHelper.isEmpty(message.getNation())) {
            recordDao.setNation(message.getNation());
        }
        insertChatRecord(recordDao);
    }
}
