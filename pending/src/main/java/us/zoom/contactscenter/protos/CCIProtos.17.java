package us.zoom.contactscenter.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CCIProtos {

    public interface IMMsgMediaOrBuilder extends MessageLiteOrBuilder {
        String getButtonText();

        ByteString getButtonTextBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getFileId();

        ByteString getFileIdBytes();

        ICCFormatedText getFormatTextList(int i);

        int getFormatTextListCount();

        List<ICCFormatedText> getFormatTextListList();

        String getId();

        ByteString getIdBytes();

        boolean hasButtonText();

        boolean hasFileId();

        boolean hasId();

        @Override
        boolean isInitialized();
    }

    public static final class IMMsgMedia extends GeneratedMessageLite<IMMsgMedia, IMMsgMedia.Builder> implements IMMsgMediaOrBuilder {
        public static final int BUTTON_TEXT_FIELD_NUMBER = 3;
        private static final IMMsgMedia DEFAULT_INSTANCE;
        public static final int FILE_ID_FIELD_NUMBER = 2;
        public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<IMMsgMedia> PARSER;
        private int bitField0_;
        private String buttonText_ = "";
        private String fileId_ = "";
        private String id_ = "";
        private Internal.ProtobufList<ICCFormatedText> formatTextList_ = GeneratedMessageLite.emptyProtobufList();

        private IMMsgMedia() {
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void clearId() {
            this.bitField0_ &= -2;
            this.id_ = getDefaultInstance().getId();
        }

        @Override
        public boolean hasFileId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getFileId() {
            return this.fileId_;
        }

        @Override
        public ByteString getFileIdBytes() {
            return ByteString.copyFromUtf8(this.fileId_);
        }

        private void setFileId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.fileId_ = value;
        }

        private void setFileIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileId_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearFileId() {
            this.bitField0_ &= -3;
            this.fileId_ = getDefaultInstance().getFileId();
        }

        @Override
        public boolean hasButtonText() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getButtonText() {
            return this.buttonText_;
        }

        @Override
        public ByteString getButtonTextBytes() {
            return ByteString.copyFromUtf8(this.buttonText_);
        }

        private void setButtonText(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.buttonText_ = value;
        }

        private void setButtonTextBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.buttonText_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void clearButtonText() {
            this.bitField0_ &= -5;
            this.buttonText_ = getDefaultInstance().getButtonText();
        }

        @Override
        public List<ICCFormatedText> getFormatTextListList() {
            return this.formatTextList_;
        }

        public List<? extends ICCFormatedTextOrBuilder> getFormatTextListOrBuilderList() {
            return this.formatTextList_;
        }

        @Override
        public int getFormatTextListCount() {
            return this.formatTextList_.size();
        }

        @Override
        public ICCFormatedText getFormatTextList(int index) {
            return this.formatTextList_.get(index);
        }

        public ICCFormatedTextOrBuilder getFormatTextListOrBuilder(int index) {
            return this.formatTextList_.get(index);
        }

        private void ensureFormatTextListIsMutable() {
            Internal.ProtobufList<ICCFormatedText> protobufList = this.formatTextList_;
            if (!protobufList.isModifiable()) {
                this.formatTextList_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setFormatTextList(int index, ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            this.formatTextList_.set(index, value);
        }

        private void addFormatTextList(ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(value);
        }

        private void addFormatTextList(int index, ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(index, value);
        }

        private void addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
            ensureFormatTextListIsMutable();
            AbstractMessageLite.addAll(values, this.formatTextList_);
        }

        private void clearFormatTextList() {
            this.formatTextList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeFormatTextList(int index) {
            ensureFormatTextListIsMutable();
            this.formatTextList_.remove(index);
        }

        public static IMMsgMedia parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMMsgMedia parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMMsgMedia parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMMsgMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMMsgMedia parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMMsgMedia parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMMsgMedia parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMMsgMedia parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMMsgMedia prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMMsgMedia, Builder> implements IMMsgMediaOrBuilder {
            private Builder() {
                super(IMMsgMedia.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasId() {
                return ((IMMsgMedia) this.instance).hasId();
            }

            @Override
            public String getId() {
                return ((IMMsgMedia) this.instance).getId();
            }

            @Override
            public ByteString getIdBytes() {
                return ((IMMsgMedia) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setIdBytes(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearId();
                return this;
            }

            @Override
            public boolean hasFileId() {
                return ((IMMsgMedia) this.instance).hasFileId();
            }

            @Override
            public String getFileId() {
                return ((IMMsgMedia) this.instance).getFileId();
            }

            @Override
            public ByteString getFileIdBytes() {
                return ((IMMsgMedia) this.instance).getFileIdBytes();
            }

            public Builder setFileId(String value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFileId(value);
                return this;
            }

            public Builder setFileIdBytes(ByteString value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFileIdBytes(value);
                return this;
            }

            public Builder clearFileId() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearFileId();
                return this;
            }

            @Override
            public boolean hasButtonText() {
                return ((IMMsgMedia) this.instance).hasButtonText();
            }

            @Override
            public String getButtonText() {
                return ((IMMsgMedia) this.instance).getButtonText();
            }

            @Override
            public ByteString getButtonTextBytes() {
                return ((IMMsgMedia) this.instance).getButtonTextBytes();
            }

            public Builder setButtonText(String value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setButtonText(value);
                return this;
            }

            public Builder setButtonTextBytes(ByteString value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setButtonTextBytes(value);
                return this;
            }

            public Builder clearButtonText() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearButtonText();
                return this;
            }

            @Override
            public List<ICCFormatedText> getFormatTextListList() {
                return Collections.unmodifiableList(((IMMsgMedia) this.instance).getFormatTextListList());
            }

            @Override
            public int getFormatTextListCount() {
                return ((IMMsgMedia) this.instance).getFormatTextListCount();
            }

            @Override
            public ICCFormatedText getFormatTextList(int index) {
                return ((IMMsgMedia) this.instance).getFormatTextList(index);
            }

            public Builder setFormatTextList(int index, ICCFormatedText value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFormatTextList(index, value);
                return this;
            }

            public Builder setFormatTextList(int index, ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFormatTextList(index, builderForValue.build());
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(value);
                return this;
            }

            public Builder addFormatTextList(int index, ICCFormatedText value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(index, value);
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(builderForValue.build());
                return this;
            }

            public Builder addFormatTextList(int index, ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(index, builderForValue.build());
                return this;
            }

            public Builder addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addAllFormatTextList(values);
                return this;
            }

            public Builder clearFormatTextList() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearFormatTextList();
                return this;
            }

            public Builder removeFormatTextList(int index) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).removeFormatTextList(index);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u001b", new Object[]{"bitField0_", "id_", "fileId_", "buttonText_", "formatTextList_", ICCFormatedText.class});
                case 3:
                    return new IMMsgMedia();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<IMMsgMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMMsgMedia.class) {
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

        static {
            IMMsgMedia defaultInstance = new IMMsgMedia();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(IMMsgMedia.class, defaultInstance);
        }

        public static IMMsgMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IMMsgMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
