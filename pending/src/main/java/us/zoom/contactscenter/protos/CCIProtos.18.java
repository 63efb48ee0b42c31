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

    public interface IMFileContentOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getFileKey();

        ByteString getFileKeyBytes();

        String getFileName();

        ByteString getFileNameBytes();

        long getFileSize();

        String getSignedUrl();

        ByteString getSignedUrlBytes();

        boolean hasFileKey();

        boolean hasFileName();

        boolean hasFileSize();

        boolean hasSignedUrl();

        @Override
        boolean isInitialized();
    }

    public static final class IMFileContent extends GeneratedMessageLite<IMFileContent, IMFileContent.Builder> implements IMFileContentOrBuilder {
        private static final IMFileContent DEFAULT_INSTANCE = new IMFileContent();
        public static final int FILE_KEY_FIELD_NUMBER = 1;
        public static final int FILE_NAME_FIELD_NUMBER = 3;
        public static final int FILE_SIZE_FIELD_NUMBER = 4;
        private static volatile Parser<IMFileContent> PARSER = null;
        public static final int SIGNED_URL_FIELD_NUMBER = 2;
        private int bitField0_;
        private long fileSize_;
        private String fileKey_ = "";
        private String signedUrl_ = "";
        private String fileName_ = "";

        private IMFileContent() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(IMFileContent.class, DEFAULT_INSTANCE);
        }

        public String getFileKey() {
            return this.fileKey_;
        }

        public ByteString getFileKeyBytes() {
            return ByteString.copyFromUtf8(this.fileKey_);
        }

        private void setFileKey(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.fileKey_ = value;
        }

        private void setFileKeyBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileKey_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void clearFileKey() {
            this.bitField0_ &= -2;
            this.fileKey_ = getDefaultInstance().getFileKey();
        }

        public boolean hasFileKey() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getSignedUrl() {
            return this.signedUrl_;
        }

        public ByteString getSignedUrlBytes() {
            return ByteString.copyFromUtf8(this.signedUrl_);
        }

        private void setSignedUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.signedUrl_ = value;
        }

        private void setSignedUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.signedUrl_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearSignedUrl() {
            this.bitField0_ &= -3;
            this.signedUrl_ = getDefaultInstance().getSignedUrl();
        }

        public boolean hasSignedUrl() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getFileName() {
            return this.fileName_;
        }

        public ByteString getFileNameBytes() {
            return ByteString.copyFromUtf8(this.fileName_);
        }

        private void setFileName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.fileName_ = value;
        }

        private void setFileNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileName_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void clearFileName() {
            this.bitField0_ &= -5;
            this.fileName_ = getDefaultInstance().getFileName();
        }

        public boolean hasFileName() {
            return (this.bitField0_ & 4) != 0;
        }

        public long getFileSize() {
            return this.fileSize_;
        }

        private void setFileSize(long value) {
            this.bitField0_ |= 8;
            this.fileSize_ = value;
        }

        private void clearFileSize() {
            this.bitField0_ &= -9;
            this.fileSize_ = 0;
        }

        public boolean hasFileSize() {
            return (this.bitField0_ & 8) != 0;
        }

        public static IMFileContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMFileContent prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<IMFileContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the requested lite-runtime operation.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"bitField0_", "fileKey_", "signedUrl_", "fileName_", "fileSize_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1002\u0003",
                            objects);
                }
                case 3:
                    return new IMFileContent();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<IMFileContent> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMFileContent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static IMFileContent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMFileContent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMFileContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMFileContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMFileContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMFileContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMFileContent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMFileContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMFileContent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMFileContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMFileContent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMFileContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMFileContent, Builder> implements IMFileContentOrBuilder {
            private Builder() {
                super(IMFileContent.DEFAULT_INSTANCE);
            }

            public Builder clearFileKey() {
                copyOnWrite();
                instance.clearFileKey();
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                instance.clearFileName();
                return this;
            }

            public Builder clearFileSize() {
                copyOnWrite();
                instance.clearFileSize();
                return this;
            }

            public Builder clearSignedUrl() {
                copyOnWrite();
                instance.clearSignedUrl();
                return this;
            }

            public String getFileKey() {
                return instance.getFileKey();
            }

            public ByteString getFileKeyBytes() {
                return instance.getFileKeyBytes();
            }

            public String getFileName() {
                return instance.getFileName();
            }

            public ByteString getFileNameBytes() {
                return instance.getFileNameBytes();
            }

            public long getFileSize() {
                return instance.getFileSize();
            }

            public String getSignedUrl() {
                return instance.getSignedUrl();
            }

            public ByteString getSignedUrlBytes() {
                return instance.getSignedUrlBytes();
            }

            public boolean hasFileKey() {
                return instance.hasFileKey();
            }

            public boolean hasFileName() {
                return instance.hasFileName();
            }

            public boolean hasFileSize() {
                return instance.hasFileSize();
            }

            public boolean hasSignedUrl() {
                return instance.hasSignedUrl();
            }

            public Builder setFileKey(String value) {
                copyOnWrite();
                instance.setFileKey(value);
                return this;
            }

            public Builder setFileKeyBytes(ByteString value) {
                copyOnWrite();
                instance.setFileKeyBytes(value);
                return this;
            }

            public Builder setFileName(String value) {
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }

            public Builder setFileNameBytes(ByteString value) {
                copyOnWrite();
                instance.setFileNameBytes(value);
                return this;
            }

            public Builder setFileSize(long value) {
                copyOnWrite();
                instance.setFileSize(value);
                return this;
            }

            public Builder setSignedUrl(String value) {
                copyOnWrite();
                instance.setSignedUrl(value);
                return this;
            }

            public Builder setSignedUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setSignedUrlBytes(value);
                return this;
            }
        }
    }

    public interface MsgListOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        CCIMMsg getList(int i);

        int getListCount();

        List<CCIMMsg> getListList();

        @Override
        boolean isInitialized();
    }

    public static final class MsgList extends GeneratedMessageLite<MsgList, MsgList.Builder> implements MsgListOrBuilder {
        private static final MsgList DEFAULT_INSTANCE = new MsgList();
        public static final int LIST_FIELD_NUMBER = 1;
        private static volatile Parser<MsgList> PARSER = null;
        private Internal.ProtobufList<CCIMMsg> list_ = emptyProtobufList();

        private MsgList() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(MsgList.class, DEFAULT_INSTANCE);
        }

        public List<CCIMMsg> getListList() {
            return this.list_;
        }

        public List<? extends CCIMMsgOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        public int getListCount() {
            return this.list_.size();
        }

        public CCIMMsg getList(int index) {
            return this.list_.get(index);
        }

        public CCIMMsgOrBuilder getListOrBuilder(int index) {
            return this.list_.get(index);
        }

        private void ensureListIsMutable() {
            Internal.ProtobufList<CCIMMsg> tmp = this.list_;
            if (!tmp.isModifiable()) {
                this.list_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setList(int index, CCIMMsg value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.set(index, value);
        }

        private void addList(CCIMMsg value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.add(value);
        }

        private void addList(int index, CCIMMsg value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.add(index, value);
        }

        private void addAllList(Iterable<? extends CCIMMsg> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, this.list_);
        }

        private void clearList() {
            this.list_ = emptyProtobufList();
        }

        private void removeList(int index) {
            ensureListIsMutable();
            this.list_.remove(index);
        }

        public static MsgList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MsgList prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<MsgList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the requested lite-runtime operation.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"list_", CCIMMsg.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
                }
                case 3:
                    return new MsgList();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<MsgList> parser = PARSER;
                    if (parser == null) {
                        synchronized (MsgList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static MsgList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MsgList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MsgList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MsgList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MsgList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MsgList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MsgList parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MsgList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MsgList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MsgList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MsgList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MsgList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MsgList, Builder> implements MsgListOrBuilder {
            private Builder() {
                super(MsgList.DEFAULT_INSTANCE);
            }

            public List<CCIMMsg> getListList() {
                return Collections.unmodifiableList(instance.getListList());
            }

            public int getListCount() {
                return instance.getListCount();
            }

            public CCIMMsg getList(int index) {
                return instance.getList(index);
            }

            public Builder setList(int index, CCIMMsg value) {
                copyOnWrite();
                instance.setList(index, value);
                return this;
            }

            public Builder setList(int index, CCIMMsg.Builder builderForValue) {
                copyOnWrite();
                instance.setList(index, builderForValue.build());
                return this;
            }

            public Builder addList(CCIMMsg value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }

            public Builder addList(int index, CCIMMsg value) {
                copyOnWrite();
                instance.addList(index, value);
                return this;
            }

            public Builder addList(CCIMMsg.Builder builderForValue) {
                copyOnWrite();
                instance.addList(builderForValue.build());
                return this;
            }

            public Builder addList(int index, CCIMMsg.Builder builderForValue) {
                copyOnWrite();
                instance.addList(index, builderForValue.build());
                return this;
            }

            public Builder addAllList(Iterable<? extends CCIMMsg> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }

            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }

            public Builder removeList(int index) {
                copyOnWrite();
                instance.removeList(index);
                return this;
            }
        }
    }

    public static final class ICCFormatedText extends GeneratedMessageLite<ICCFormatedText, ICCFormatedText.Builder> implements ICCFormatedTextOrBuilder {
        public static final int BACKGROUND_COLOR_FIELD_NUMBER = 4;
        private static final ICCFormatedText DEFAULT_INSTANCE = new ICCFormatedText();
        public static final int COLOR_FIELD_NUMBER = 3;
        public static final int FONT_SIZE_FIELD_NUMBER = 20;
        public static final int HAS_ATTRIBUTE_FIELD_NUMBER = 2;
        public static final int HEADER_TYPE_FIELD_NUMBER = 15;
        public static final int INDENT_COUNT_FIELD_NUMBER = 16;
        public static final int ISLIST_FIELD_NUMBER = 18;
        public static final int IS_BLOCK_FIELD_NUMBER = 12;
        public static final int IS_BOLD_FIELD_NUMBER = 5;
        public static final int IS_EMOJI_FIELD_NUMBER = 11;
        public static final int IS_HEADER_FIELD_NUMBER = 14;
        public static final int IS_INDENT_FIELD_NUMBER = 13;
        public static final int IS_ITALIC_FIELD_NUMBER = 7;
        public static final int IS_LINK_FIELD_NUMBER = 9;
        public static final int IS_QUOTE_FIELD_NUMBER = 17;
        public static final int IS_STRIKETHROUGH_FIELD_NUMBER = 8;
        public static final int IS_UNDERLINE_FIELD_NUMBER = 6;
        public static final int LINK_URL_FIELD_NUMBER = 10;
        public static final int LIST_TYPE_FIELD_NUMBER = 19;
        public static final int NEXT_FORMAT_TEXT_FIELD_NUMBER = 21;
        private static volatile Parser<ICCFormatedText> PARSER = null;
        public static final int TEXT_FIELD_NUMBER = 1;
        private String backgroundColor_ = "";
        private int bitField0_;
        private String color_ = "";
        private int fontSize_;
        private boolean hasAttribute_;
        private int headerType_;
        private int indentCount_;
        private boolean isBlock_;
        private boolean isBold_;
        private boolean isEmoji_;
        private boolean isHeader_;
        private boolean isIndent_;
        private boolean isItalic_;
        private boolean isLink_;
        private boolean isList_;
        private boolean isQuote_;
        private boolean isStrikethrough_;
        private boolean isUnderline_;
        private int listType_;
        private ICCFormatedText nextFormatText_;
        private String linkUrl_ = "";
        private String text_ = "";

        private ICCFormatedText() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ICCFormatedText.class, DEFAULT_INSTANCE);
        }

        private void clearBackgroundColor() {
            this.bitField0_ &= -9;
            this.backgroundColor_ = getDefaultInstance().getBackgroundColor();
        }

        private void clearColor() {
            this.bitField0_ &= -5;
            this.color_ = getDefaultInstance().getColor();
        }

        private void clearFontSize() {
            this.bitField0_ &= ~0x80000;
            this.fontSize_ = 0;
        }

        private void clearHasAttribute() {
            this.bitField0_ &= -3;
            this.hasAttribute_ = false;
        }

        private void clearHeaderType() {
            this.bitField0_ &= ~0x4000;
            this.headerType_ = 0;
        }
    }
}
