package us.zoom.contactscenter.protos;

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

    public interface CCUploadFileInfoOrBuilder extends MessageLiteOrBuilder {

        boolean getCanUploadFile();

        @Override
        MessageLite getDefaultInstanceForType();

        String getFileBlockExts(int i);

        ByteString getFileBlockExtsBytes(int i);

        int getFileBlockExtsCount();

        List<String> getFileBlockExtsList();

        long getFileCount();

        String getFileExts(int i);

        ByteString getFileExtsBytes(int i);

        int getFileExtsCount();

        List<String> getFileExtsList();

        long getFileMaxSize();

        boolean hasCanUploadFile();

        boolean hasFileCount();

        boolean hasFileMaxSize();

        @Override
        boolean isInitialized();
    }

    public static final class CCUploadFileInfo extends GeneratedMessageLite<CCUploadFileInfo, CCUploadFileInfo.Builder> implements CCUploadFileInfoOrBuilder {
        public static final int CAN_UPLOAD_FILE_FIELD_NUMBER = 2;
        public static final int FILE_BLOCK_EXTS_FIELD_NUMBER = 5;
        public static final int FILE_COUNT_FIELD_NUMBER = 3;
        public static final int FILE_EXTS_FIELD_NUMBER = 4;
        public static final int FILE_MAX_SIZE_FIELD_NUMBER = 1;
        private static final CCUploadFileInfo DEFAULT_INSTANCE;
        private static volatile Parser<CCUploadFileInfo> PARSER;
        private int bitField0_;
        private boolean canUploadFile_;
        private long fileCount_;
        private long fileMaxSize_;
        private Internal.ProtobufList<String> fileExts_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> fileBlockExts_ = GeneratedMessageLite.emptyProtobufList();

        static {
            CCUploadFileInfo defaultInstance = new CCUploadFileInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CCUploadFileInfo.class, defaultInstance);
        }

        private CCUploadFileInfo() {
        }

        private void addAllFileBlockExts(Iterable<String> iterable) {
            ensureFileBlockExtsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(iterable, this.fileBlockExts_);
        }

        private void addAllFileExts(Iterable<String> iterable) {
            ensureFileExtsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(iterable, this.fileExts_);
        }

        private void addFileBlockExts(String str) {
            Objects.requireNonNull(str);
            ensureFileBlockExtsIsMutable();
            this.fileBlockExts_.add(str);
        }

        private void addFileBlockExtsBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureFileBlockExtsIsMutable();
            this.fileBlockExts_.add(byteString.toStringUtf8());
        }

        private void addFileExts(String str) {
            Objects.requireNonNull(str);
            ensureFileExtsIsMutable();
            this.fileExts_.add(str);
        }

        private void addFileExtsBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureFileExtsIsMutable();
            this.fileExts_.add(byteString.toStringUtf8());
        }

        private void clearCanUploadFile() {
            this.bitField0_ &= -3;
            this.canUploadFile_ = false;
        }

        private void clearFileBlockExts() {
            this.fileBlockExts_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearFileCount() {
            this.bitField0_ &= -5;
            this.fileCount_ = 0;
        }

        private void clearFileExts() {
            this.fileExts_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearFileMaxSize() {
            this.bitField0_ &= -2;
            this.fileMaxSize_ = 0;
        }

        private void ensureFileBlockExtsIsMutable() {
            Internal.ProtobufList<String> fileBlockExts = this.fileBlockExts_;
            if (!fileBlockExts.isModifiable()) {
                this.fileBlockExts_ = GeneratedMessageLite.mutableCopy(fileBlockExts);
            }
        }

        private void ensureFileExtsIsMutable() {
            Internal.ProtobufList<String> fileExts = this.fileExts_;
            if (!fileExts.isModifiable()) {
                this.fileExts_ = GeneratedMessageLite.mutableCopy(fileExts);
            }
        }

        public static CCUploadFileInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static CCUploadFileInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUploadFileInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<CCUploadFileInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCanUploadFile(boolean z) {
            this.bitField0_ |= 2;
            this.canUploadFile_ = z;
        }

        private void setFileBlockExts(int i, String str) {
            Objects.requireNonNull(str);
            ensureFileBlockExtsIsMutable();
            this.fileBlockExts_.set(i, str);
        }

        private void setFileCount(long j) {
            this.bitField0_ |= 4;
            this.fileCount_ = j;
        }

        private void setFileExts(int i, String str) {
            Objects.requireNonNull(str);
            ensureFileExtsIsMutable();
            this.fileExts_.set(i, str);
        }

        private void setFileMaxSize(long j) {
            this.bitField0_ |= 1;
            this.fileMaxSize_ = j;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objArr = {"bitField0_", "fileMaxSize_", "canUploadFile_", "fileCount_", "fileExts_", "fileBlockExts_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u1002\u0000\u0002\u1007\u0001\u0003\u1002\u0002\u0004\u021a\u0005\u021a", objArr);
                case 3:
                    return new CCUploadFileInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Lazily creates the shared parser with double-checked locking.
                    Parser<CCUploadFileInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCUploadFileInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CCUploadFileInfo>(DEFAULT_INSTANCE);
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
        public boolean getCanUploadFile() {
            return this.canUploadFile_;
        }

        @Override
        public String getFileBlockExts(int i) {
            return this.fileBlockExts_.get(i);
        }

        @Override
        public ByteString getFileBlockExtsBytes(int i) {
            return ByteString.copyFromUtf8(this.fileBlockExts_.get(i));
        }

        @Override
        public int getFileBlockExtsCount() {
            return this.fileBlockExts_.size();
        }

        @Override
        public List<String> getFileBlockExtsList() {
            return this.fileBlockExts_;
        }

        @Override
        public long getFileCount() {
            return this.fileCount_;
        }

        @Override
        public String getFileExts(int i) {
            return this.fileExts_.get(i);
        }

        @Override
        public ByteString getFileExtsBytes(int i) {
            return ByteString.copyFromUtf8(this.fileExts_.get(i));
        }

        @Override
        public int getFileExtsCount() {
            return this.fileExts_.size();
        }

        @Override
        public List<String> getFileExtsList() {
            return this.fileExts_;
        }

        @Override
        public long getFileMaxSize() {
            return this.fileMaxSize_;
        }

        @Override
        public boolean hasCanUploadFile() {
            return ((this.bitField0_ & 2) != 0);
        }

        @Override
        public boolean hasFileCount() {
            return ((this.bitField0_ & 4) != 0);
        }

        @Override
        public boolean hasFileMaxSize() {
            return ((this.bitField0_ & 1) != 0);
        }

        public static Builder newBuilder(final CCUploadFileInfo cCUploadFileInfo) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(cCUploadFileInfo);
        }

        public static CCUploadFileInfo parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCUploadFileInfo parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array);
        }

        public static CCUploadFileInfo parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUploadFileInfo parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCUploadFileInfo parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCUploadFileInfo, Builder> implements CCUploadFileInfoOrBuilder {
            public Builder addAllFileBlockExts(Iterable<String> iterable) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addAllFileBlockExts(iterable);
                return this;
            }

            public Builder addAllFileExts(Iterable<String> iterable) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addAllFileExts(iterable);
                return this;
            }

            public Builder addFileBlockExts(String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileBlockExts(s);
                return this;
            }

            public Builder addFileBlockExtsBytes(ByteString byteString) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileBlockExtsBytes(byteString);
                return this;
            }

            public Builder addFileExts(String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileExts(s);
                return this;
            }

            public Builder addFileExtsBytes(ByteString byteString) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileExtsBytes(byteString);
                return this;
            }

            public Builder clearCanUploadFile() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearCanUploadFile();
                return this;
            }

            public Builder clearFileBlockExts() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileBlockExts();
                return this;
            }

            public Builder clearFileCount() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileCount();
                return this;
            }

            public Builder clearFileExts() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileExts();
                return this;
            }

            public Builder clearFileMaxSize() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileMaxSize();
                return this;
            }

            @Override
            public boolean getCanUploadFile() {
                return ((CCUploadFileInfo) this.instance).getCanUploadFile();
            }

            @Override
            public String getFileBlockExts(int n) {
                return ((CCUploadFileInfo) this.instance).getFileBlockExts(n);
            }

            @Override
            public ByteString getFileBlockExtsBytes(int n) {
                return ((CCUploadFileInfo) this.instance).getFileBlockExtsBytes(n);
            }

            @Override
            public int getFileBlockExtsCount() {
                return ((CCUploadFileInfo) this.instance).getFileBlockExtsCount();
            }

            @Override
            public List<String> getFileBlockExtsList() {
                return Collections.unmodifiableList(((CCUploadFileInfo) this.instance).getFileBlockExtsList());
            }

            @Override
            public long getFileCount() {
                return ((CCUploadFileInfo) this.instance).getFileCount();
            }

            @Override
            public String getFileExts(int n) {
                return ((CCUploadFileInfo) this.instance).getFileExts(n);
            }

            @Override
            public ByteString getFileExtsBytes(int n) {
                return ((CCUploadFileInfo) this.instance).getFileExtsBytes(n);
            }

            @Override
            public int getFileExtsCount() {
                return ((CCUploadFileInfo) this.instance).getFileExtsCount();
            }

            @Override
            public List<String> getFileExtsList() {
                return Collections.unmodifiableList(((CCUploadFileInfo) this.instance).getFileExtsList());
            }

            @Override
            public long getFileMaxSize() {
                return ((CCUploadFileInfo) this.instance).getFileMaxSize();
            }

            @Override
            public boolean hasCanUploadFile() {
                return ((CCUploadFileInfo) this.instance).hasCanUploadFile();
            }

            @Override
            public boolean hasFileCount() {
                return ((CCUploadFileInfo) this.instance).hasFileCount();
            }

            @Override
            public boolean hasFileMaxSize() {
                return ((CCUploadFileInfo) this.instance).hasFileMaxSize();
            }

            public Builder setCanUploadFile(boolean b) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setCanUploadFile(b);
                return this;
            }

            public Builder setFileBlockExts(int n, String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileBlockExts(n, s);
                return this;
            }

            public Builder setFileCount(long n) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileCount(n);
                return this;
            }

            public Builder setFileExts(int n, String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileExts(n, s);
                return this;
            }

            public Builder setFileMaxSize(long n) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileMaxSize(n);
                return this;
            }

            private Builder() {
                super(CCUploadFileInfo.DEFAULT_INSTANCE);
            }
        }
    }
}
