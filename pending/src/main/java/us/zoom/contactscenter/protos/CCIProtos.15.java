package us.zoom.contactscenter.protos;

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
    public interface CCSettingsOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        int getTextInputLimit();

        CCUploadFileInfo getUploadFileInfo();

        boolean hasTextInputLimit();

        boolean hasUploadFileInfo();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class CCSettings extends GeneratedMessageLite<CCSettings, CCSettings.Builder> implements CCSettingsOrBuilder {
        private static volatile Parser<CCSettings> PARSER = null;
        public static final int TEXT_INPUT_LIMIT_FIELD_NUMBER = 1;
        public static final int UPLOAD_FILE_INFO_FIELD_NUMBER = 2;
        private static final CCSettings DEFAULT_INSTANCE = new CCSettings();
        private int bitField0_;
        private int textInputLimit_;
        private CCUploadFileInfo uploadFileInfo_;

        static {
            GeneratedMessageLite.registerDefaultInstance(CCSettings.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCSettings, Builder> implements CCSettingsOrBuilder {
            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public int getTextInputLimit() {
                return ((CCSettings) this.instance).getTextInputLimit();
            }

            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public CCUploadFileInfo getUploadFileInfo() {
                return ((CCSettings) this.instance).getUploadFileInfo();
            }

            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public boolean hasTextInputLimit() {
                return ((CCSettings) this.instance).hasTextInputLimit();
            }

            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public boolean hasUploadFileInfo() {
                return ((CCSettings) this.instance).hasUploadFileInfo();
            }

            private Builder() {
                super(CCSettings.DEFAULT_INSTANCE);
            }

            public Builder clearTextInputLimit() {
                copyOnWrite();
                ((CCSettings) this.instance).clearTextInputLimit();
                return this;
            }

            public Builder setTextInputLimit(int value) {
                copyOnWrite();
                ((CCSettings) this.instance).setTextInputLimit(value);
                return this;
            }

            public Builder setUploadFileInfo(CCUploadFileInfo value) {
                copyOnWrite();
                ((CCSettings) this.instance).setUploadFileInfo(value);
                return this;
            }

            public Builder setUploadFileInfo(CCUploadFileInfo.Builder builderForValue) {
                copyOnWrite();
                ((CCSettings) this.instance).setUploadFileInfo(builderForValue.build());
                return this;
            }

            public Builder mergeUploadFileInfo(CCUploadFileInfo value) {
                copyOnWrite();
                ((CCSettings) this.instance).mergeUploadFileInfo(value);
                return this;
            }

            public Builder clearUploadFileInfo() {
                copyOnWrite();
                ((CCSettings) this.instance).clearUploadFileInfo();
                return this;
            }
        }

        private CCSettings() {
        }

        private void clearTextInputLimit() {
            this.bitField0_ &= -2;
            this.textInputLimit_ = 0;
        }

        private void setTextInputLimit(int value) {
            this.bitField0_ |= 1;
            this.textInputLimit_ = value;
        }

        private void clearUploadFileInfo() {
            this.uploadFileInfo_ = null;
            this.bitField0_ &= -3;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public CCUploadFileInfo getUploadFileInfo() {
            CCUploadFileInfo info = this.uploadFileInfo_;
            return info == null ? CCUploadFileInfo.getDefaultInstance() : info;
        }

        private void setUploadFileInfo(CCUploadFileInfo value) {
            Objects.requireNonNull(value);
            this.uploadFileInfo_ = value;
            this.bitField0_ |= 2;
        }

        private void mergeUploadFileInfo(CCUploadFileInfo value) {
            Objects.requireNonNull(value);
            CCUploadFileInfo current = this.uploadFileInfo_;
            if (current == null || current == CCUploadFileInfo.getDefaultInstance()) {
                this.uploadFileInfo_ = value;
            } else {
                this.uploadFileInfo_ = CCUploadFileInfo.newBuilder(this.uploadFileInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public boolean hasTextInputLimit() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public boolean hasUploadFileInfo() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public int getTextInputLimit() {
            return this.textInputLimit_;
        }

        public static CCSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static CCSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCSettings parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCSettings parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CCSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCSettings parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCSettings parseFrom(ByteBuffer bytes) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static CCSettings parseFrom(ByteBuffer bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CCSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<CCSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Cases follow the declaration order of GeneratedMessageLite.MethodToInvoke.
        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1009\u0001", new Object[]{"bitField0_", "textInputLimit_", "uploadFileInfo_"});
                case 3:
                    return new CCSettings();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
