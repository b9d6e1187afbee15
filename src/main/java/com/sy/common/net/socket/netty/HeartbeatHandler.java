/*
 * Keeps the socket alive and drives reconnection. It sends a heartbeat when the idle handler
 * reports no writes. On disconnect it either schedules a new connection attempt or releases the
 * client. It sits before NettyClientHandler, so what it forwards decides which events that handler
 * sees.
 */
package com.sy.common.net.socket.netty;

import cn.sooying.im.netty.MessageBase;

import com.sy.utils.KLog;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class HeartbeatHandler extends ChannelInboundHandlerAdapter {

    public NettyClient nettyClient;
    public static String HEARTBEAT_PONG = "pong";

    public HeartbeatHandler(NettyClient nettyClient) {
        this.nettyClient = nettyClient;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        // When the client is not to reconnect, the inactive event is not forwarded, so
        // NettyClientHandler never reports STATUS_CONNECT_CLOSED for this close.
        if (nettyClient != null && !nettyClient.isNeedReconnect()) {
            ctx.close();
            KLog.e("Actively disconnect and don't reconnect socket");
            nettyClient.release();
        } else {
            // Otherwise startConnect runs on the channel's event loop after getIntervalDuration()
            // seconds, and the event moves on to NettyClientHandler.
            ctx.channel().eventLoop().schedule(() -> nettyClient.startConnect(), nettyClient.getIntervalDuration(), TimeUnit.SECONDS);
            ctx.fireChannelInactive();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.fireExceptionCaught(cause);
        KLog.e("HeartbeatHandler_exceptionCaught" + cause.getMessage());
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            if (state == IdleState.WRITER_IDLE) {
                //没有发任何数据，就发送心跳给服务器
                KLog.d("Send heat beat");
                // Other idle states are consumed without action. CLOSE_ON_FAILURE closes the
                // channel if the heartbeat write fails, which leads to channelInactive and so to
                // the reconnect choice above.
                ctx.writeAndFlush(
                        MessageBase.Message.newBuilder()
                                .setCmd(MessageBase.Message.CommandType.HEARTBEAT_REQUEST)
                                .setRequestId(UUID.randomUUID().toString())
                                .setContent("heartbeat").build()
                ).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
            }
        } else {
            //如果这次事件不是IdleStateEvent，就把事件传递给链中的下一个ChannelHandler来处理
            ctx.fireUserEventTriggered(evt);
        }

    }
}
