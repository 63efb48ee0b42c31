package us.zoom.contactscenter.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CCIProtos {

    public static final class CCTypingIndicatorInfo extends GeneratedMessageLite<CCTypingIndicatorInfo, CCTypingIndicatorInfo.Builder> implements CCTypingIndicatorInfoOrBuilder {
        private static final CCTypingIndicatorInfo DEFAULT_INSTANCE;
        public static final int FROM_USER_ID_FIELD_NUMBER = 1;
        private static volatile Parser<CCTypingIndicatorInfo> PARSER = null;
        public static final int SEND_TIME_FIELD_NUMBER = 2;
        public static final int TYPING_INDICATOR_INFO_FROM_TYPE_FIELD_NUMBER = 3;
        private int bitField0_;
        private long sendTime_;
        private int typingIndicatorInfoFromType_;
        private String fromUserId_ = "";

        private void clearFromUserId() {
            this.bitField0_ &= -2;
            this.fromUserId_ = getDefaultInstance().getFromUserId();
        }

        private void clearSendTime() {
            this.bitField0_ &= -3;
            this.sendTime_ = 0;
        }

        private void clearTypingIndicatorInfoFromType() {
            this.bitField0_ &= -5;
            this.typingIndicatorInfoFromType_ = 0;
        }

        public static CCTypingIndicatorInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static CCTypingIndicatorInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static Parser<CCTypingIndicatorInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setFromUserId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.fromUserId_ = value;
        }

        private void setFromUserIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fromUserId_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setSendTime(long value) {
            this.bitField0_ |= 2;
            this.sendTime_ = value;
        }

        private void setTypingIndicatorInfoFromType(int value) {
            this.bitField0_ |= 4;
            this.typingIndicatorInfoFromType_ = value;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1208\0\u0002\u1002\u0001\u0003\u1004\u0002", new Object[]{"bitField0_", "fromUserId_", "sendTime_", "typingIndicatorInfoFromType_"});
                case 3:
                    return new CCTypingIndicatorInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCTypingIndicatorInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCTypingIndicatorInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getFromUserId() {
            return this.fromUserId_;
        }

        @Override
        public ByteString getFromUserIdBytes() {
            return ByteString.copyFromUtf8(this.fromUserId_);
        }

        @Override
        public long getSendTime() {
            return this.sendTime_;
        }

        @Override
        public int getTypingIndicatorInfoFromType() {
            return this.typingIndicatorInfoFromType_;
        }

        @Override
        public boolean hasFromUserId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasSendTime() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasTypingIndicatorInfoFromType() {
            return (this.bitField0_ & 4) != 0;
        }

        private CCTypingIndicatorInfo() {
        }

        public static Builder newBuilder(CCTypingIndicatorInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CCTypingIndicatorInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCTypingIndicatorInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCTypingIndicatorInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCTypingIndicatorInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCTypingIndicatorInfo, Builder> implements CCTypingIndicatorInfoOrBuilder {
            private Builder() {
                super(CCTypingIndicatorInfo.DEFAULT_INSTANCE);
            }

            public Builder clearFromUserId() {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).clearFromUserId();
                return this;
            }

            public Builder clearSendTime() {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).clearSendTime();
                return this;
            }

            public Builder clearTypingIndicatorInfoFromType() {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).clearTypingIndicatorInfoFromType();
                return this;
            }

            @Override
            public String getFromUserId() {
                return this.instance.getFromUserId();
            }

            @Override
            public ByteString getFromUserIdBytes() {
                return this.instance.getFromUserIdBytes();
            }

            @Override
            public long getSendTime() {
                return this.instance.getSendTime();
            }

            @Override
            public int getTypingIndicatorInfoFromType() {
                return this.instance.getTypingIndicatorInfoFromType();
            }

            @Override
            public boolean hasFromUserId() {
                return this.instance.hasFromUserId();
            }

            @Override
            public boolean hasSendTime() {
                return this.instance.hasSendTime();
            }

            @Override
            public boolean hasTypingIndicatorInfoFromType() {
                return this.instance.hasTypingIndicatorInfoFromType();
            }

            public Builder setFromUserId(String value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setFromUserId(value);
                return this;
            }

            public Builder setFromUserIdBytes(ByteString value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setFromUserIdBytes(value);
                return this;
            }

            public Builder setSendTime(long value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setSendTime(value);
                return this;
            }

            public Builder setTypingIndicatorInfoFromType(int value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setTypingIndicatorInfoFromType(value);
                return this;
            }
        }

        static {
            CCTypingIndicatorInfo defaultInstance = new CCTypingIndicatorInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CCTypingIndicatorInfo.class, defaultInstance);
        }
    }

    public interface CCTypingIndicatorInfoOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getFromUserId();

        ByteString getFromUserIdBytes();

        long getSendTime();

        int getTypingIndicatorInfoFromType();

        boolean hasFromUserId();

        boolean hasSendTime();

        boolean hasTypingIndicatorInfoFromType();

        @Override
        boolean isInitialized();
    }
}
