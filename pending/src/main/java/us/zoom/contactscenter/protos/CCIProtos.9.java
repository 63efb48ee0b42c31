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

public final class CCIProtos {

    public interface CCVideoInstructionOrBuilder extends MessageLiteOrBuilder {
        CCVideoInstructionAttr getAttr();

        MessageLite getDefaultInstanceForType();

        String getId();

        ByteString getIdBytes();

        int getType();

        boolean hasAttr();

        boolean hasId();

        boolean hasType();

        boolean isInitialized();
    }

    public static final class CCVideoInstruction extends GeneratedMessageLite<CCVideoInstruction, CCVideoInstruction.Builder> implements CCVideoInstructionOrBuilder {
        public static final int ATTR_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 2;
        private static final CCVideoInstruction DEFAULT_INSTANCE = new CCVideoInstruction();
        private static volatile Parser<CCVideoInstruction> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 1;
        private CCVideoInstructionAttr attr_;
        private int bitField0_;
        private String id_ = "";
        private int type_;

        public static final class Builder extends GeneratedMessageLite.Builder<CCVideoInstruction, Builder> implements CCVideoInstructionOrBuilder {
            public Builder clearAttr() {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).clearAttr();
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).clearId();
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).clearType();
                return this;
            }

            public CCVideoInstructionAttr getAttr() {
                return ((CCVideoInstruction) this.instance).getAttr();
            }

            public String getId() {
                return ((CCVideoInstruction) this.instance).getId();
            }

            public ByteString getIdBytes() {
                return ((CCVideoInstruction) this.instance).getIdBytes();
            }

            public int getType() {
                return ((CCVideoInstruction) this.instance).getType();
            }

            public boolean hasAttr() {
                return ((CCVideoInstruction) this.instance).hasAttr();
            }

            public boolean hasId() {
                return ((CCVideoInstruction) this.instance).hasId();
            }

            public boolean hasType() {
                return ((CCVideoInstruction) this.instance).hasType();
            }

            public Builder mergeAttr(CCVideoInstructionAttr value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).mergeAttr(value);
                return this;
            }

            public Builder setAttr(CCVideoInstructionAttr value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setAttr(value);
                return this;
            }

            public Builder setAttr(CCVideoInstructionAttr.Builder builderForValue) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setAttr(builderForValue.build());
                return this;
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setIdBytes(value);
                return this;
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setType(value);
                return this;
            }

            private Builder() {
                super(CCVideoInstruction.DEFAULT_INSTANCE);
            }
        }

        private CCVideoInstruction() {
        }

        private void clearAttr() {
            this.attr_ = null;
            this.bitField0_ &= -5;
        }

        private void clearId() {
            this.bitField0_ &= -3;
            this.id_ = getDefaultInstance().getId();
        }

        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
        }

        public static CCVideoInstruction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAttr(CCVideoInstructionAttr value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (this.attr_ == null || this.attr_ == CCVideoInstructionAttr.getDefaultInstance()) {
                this.attr_ = value;
            } else {
                this.attr_ = CCVideoInstructionAttr.newBuilder(this.attr_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CCVideoInstruction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CCVideoInstruction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CCVideoInstruction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCVideoInstruction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCVideoInstruction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(CodedInputStream codedInput) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
        }

        public static CCVideoInstruction parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCVideoInstruction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCVideoInstruction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CCVideoInstruction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAttr(CCVideoInstructionAttr value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.attr_ = value;
            this.bitField0_ |= 4;
        }

        private void setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setType(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
        }

        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Cases follow the declaration order of MethodToInvoke.
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"bitField0_", "type_", "id_", "attr_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1009\u0002", objects);
                case 3:
                    return new CCVideoInstruction();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCVideoInstruction> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCVideoInstruction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public CCVideoInstructionAttr getAttr() {
            return this.attr_ == null ? CCVideoInstructionAttr.getDefaultInstance() : this.attr_;
        }

        public String getId() {
            return this.id_;
        }

        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasAttr() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasId() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(CCVideoInstruction.class, DEFAULT_INSTANCE);
        }
    }

}
