/*
 * Last handler in the pipeline. It turns channel activation, closing and errors into status codes
 * passed to nettyClient.onNettyListener, and hands each decoded message to nettyClient.ackSyncMsg.
 * Each lifecycle callback first forwards the event along the pipeline.
 */
package com.sy.common.net.socket.netty;

import cn.sooying.im.netty.MessageBase;

import com.sy.utils.KLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class NettyClientHandler extends SimpleChannelInboundHandler<MessageBase.Message> {
    public NettyClient nettyClient;


    public NettyClientHandler(NettyClient nettyClient) {
        // autoRelease true: after channelRead0 returns, the message goes to
        // ReferenceCountUtil.release, which does nothing to a protobuf message that is not
        // reference-counted.
        super(true);
        this.nettyClient = nettyClient;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        ctx.fireChannelActive();
        KLog.a(5, "NettyClientHandler", "Socket is connected success: " + ctx.toString());
        nettyClient.onNettyListener(NettyListener.STATUS_CONNECT_SUCCESS);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        ctx.fireChannelInactive();
        // Reached only through HeartbeatHandler's reconnect branch, since the other branch does
        // not forward the inactive event.
        nettyClient.onNettyListener(NettyListener.STATUS_CONNECT_CLOSED);
        KLog.a(5, "NettyClientHandler", "Socket is disconnected: " + ctx.toString());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.fireExceptionCaught(cause);
        nettyClient.onNettyListener(NettyListener.STATUS_CONNECT_ERROR);
        KLog.e("NettyClientHandler_exceptionCaught" + cause.getMessage());
    }

    @Override
    public void channelRead0(ChannelHandlerContext channelHandlerContext, MessageBase.Message msg) {
        KLog.d("NettyClientHandler_receiveMsg = " + msg.getContent());
        nettyClient.ackSyncMsg(msg);
    }
}
