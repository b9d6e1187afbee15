/*
 * Sets up each new socket channel's pipeline for length-prefixed protobuf messages, and gives both
 * handlers after the codecs the same NettyClient.
 */
package com.sy.common.net.socket.netty;

import cn.sooying.im.netty.MessageBase;

import com.google.protobuf.ExtensionRegistryLite;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

public class ClientHandlerInitializer extends ChannelInitializer<Channel> {

    public NettyClient nettyClient;

    public ClientHandlerInitializer(NettyClient nettyClient) {
        this.nettyClient = nettyClient;
    }

    @Override
    public void initChannel(Channel channel) {
        ChannelPipeline pipeline = channel.pipeline();
        // Inbound bytes pass the idle handler, the varint frame decoder and the protobuf decoder,
        // then reach the heartbeat and business handlers. Writes issued from HeartbeatHandler
        // travel back through the encoder and the length prepender, so it must sit after the
        // codecs. IdleStateHandler(0, 10, 0) fires only writer-idle events, after 10 seconds
        // without a write.
        pipeline
                //idle event
                .addLast(new IdleStateHandler(0, 10, 0))
                //decode
                .addLast(new ProtobufVarint32FrameDecoder())
                .addLast(new ProtobufDecoder(MessageBase.Message.DEFAULT_INSTANCE, (ExtensionRegistryLite) null))
                //encode
                .addLast(new ProtobufVarint32LengthFieldPrepender())
                .addLast(new ProtobufEncoder())
                .addLast(new HeartbeatHandler(nettyClient))
                //business logic
                .addLast(new NettyClientHandler(nettyClient));
    }
}
