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

public final class CCIProtos {

    public interface CCVideoInstructionMediaOrBuilder extends MessageLiteOrBuilder {

        IMFileContent getImageFile();

        boolean hasImageFile();

        IMFileContent getAudioFile();

        boolean hasAudioFile();

        IMFileContent getVideoFile();

        boolean hasVideoFile();

        IMFileContent getSlidesFile();

        boolean hasSlidesFile();

        ICCFormatedText getFormatTextList(int i);

        int getFormatTextListCount();

        List<ICCFormatedText> getFormatTextListList();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class CCVideoInstructionMedia extends GeneratedMessageLite<CCVideoInstructionMedia, CCVideoInstructionMedia.Builder> implements CCVideoInstructionMediaOrBuilder {

        private CCVideoInstructionMedia() {}

        private int bitField0_;
        public static final int IMAGE_FILE_FIELD_NUMBER = 1;
        private IMFileContent imageFile_;
        public static final int AUDIO_FILE_FIELD_NUMBER = 2;
        private IMFileContent audioFile_;
        public static final int VIDEO_FILE_FIELD_NUMBER = 3;
        private IMFileContent videoFile_;
        public static final int SLIDES_FILE_FIELD_NUMBER = 4;
        private IMFileContent slidesFile_;
        public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 5;
        private Internal.ProtobufList<ICCFormatedText> formatTextList_ = GeneratedMessageLite.emptyProtobufList();
        private static final CCVideoInstructionMedia DEFAULT_INSTANCE;
        private static volatile Parser<CCVideoInstructionMedia> PARSER;

        public static CCVideoInstructionMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new CCVideoInstructionMedia();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u001b", new Object[]{"bitField0_", "imageFile_", "audioFile_", "videoFile_", "slidesFile_", "formatTextList_", ICCFormatedText.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CCVideoInstructionMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCVideoInstructionMedia.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            CCVideoInstructionMedia defaultInstance = new CCVideoInstructionMedia();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CCVideoInstructionMedia.class, defaultInstance);
        }

        @Override
        public boolean hasImageFile() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public IMFileContent getImageFile() {
            IMFileContent iMFileContent = this.imageFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setImageFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.imageFile_ = iMFileContent;
            this.bitField0_ |= 1;
        }

        private void mergeImageFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.imageFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.imageFile_ = iMFileContent;
            } else {
                this.imageFile_ = IMFileContent.newBuilder(this.imageFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearImageFile() {
            this.imageFile_ = null;
            this.bitField0_ &= -2;
        }

        @Override
        public boolean hasAudioFile() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public IMFileContent getAudioFile() {
            IMFileContent iMFileContent = this.audioFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setAudioFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.audioFile_ = iMFileContent;
            this.bitField0_ |= 2;
        }

        private void mergeAudioFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.audioFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.audioFile_ = iMFileContent;
            } else {
                this.audioFile_ = IMFileContent.newBuilder(this.audioFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearAudioFile() {
            this.audioFile_ = null;
            this.bitField0_ &= -3;
        }

        @Override
        public boolean hasVideoFile() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public IMFileContent getVideoFile() {
            IMFileContent iMFileContent = this.videoFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setVideoFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.videoFile_ = iMFileContent;
            this.bitField0_ |= 4;
        }

        private void mergeVideoFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.videoFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.videoFile_ = iMFileContent;
            } else {
                this.videoFile_ = IMFileContent.newBuilder(this.videoFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void clearVideoFile() {
            this.videoFile_ = null;
            this.bitField0_ &= -5;
        }

        @Override
        public boolean hasSlidesFile() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public IMFileContent getSlidesFile() {
            IMFileContent iMFileContent = this.slidesFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setSlidesFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.slidesFile_ = iMFileContent;
            this.bitField0_ |= 8;
        }

        private void mergeSlidesFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.slidesFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.slidesFile_ = iMFileContent;
            } else {
                this.slidesFile_ = IMFileContent.newBuilder(this.slidesFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 8;
        }

        private void clearSlidesFile() {
            this.slidesFile_ = null;
            this.bitField0_ &= -9;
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
        public ICCFormatedText getFormatTextList(int i) {
            return this.formatTextList_.get(i);
        }

        public ICCFormatedTextOrBuilder getFormatTextListOrBuilder(int i) {
            return this.formatTextList_.get(i);
        }

        private void ensureFormatTextListIsMutable() {
            if (!this.formatTextList_.isModifiable()) {
                this.formatTextList_ = GeneratedMessageLite.mutableCopy(this.formatTextList_);
            }
        }

        private void setFormatTextList(int i, ICCFormatedText iCCFormatedText) {
            iCCFormatedText.getClass();
            ensureFormatTextListIsMutable();
            this.formatTextList_.set(i, iCCFormatedText);
        }

        private void addFormatTextList(ICCFormatedText iCCFormatedText) {
            iCCFormatedText.getClass();
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(iCCFormatedText);
        }

        private void addFormatTextList(int i, ICCFormatedText iCCFormatedText) {
            iCCFormatedText.getClass();
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(i, iCCFormatedText);
        }

        private void addAllFormatTextList(Iterable<? extends ICCFormatedText> iterable) {
            ensureFormatTextListIsMutable();
            AbstractMessageLite.addAll(iterable, this.formatTextList_);
        }

        private void clearFormatTextList() {
            this.formatTextList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeFormatTextList(int i) {
            ensureFormatTextListIsMutable();
            this.formatTextList_.remove(i);
        }

        public static CCVideoInstructionMedia parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CCVideoInstructionMedia parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCVideoInstructionMedia parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static CCVideoInstructionMedia parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCVideoInstructionMedia parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCVideoInstructionMedia parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCVideoInstructionMedia parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCVideoInstructionMedia, Builder> implements CCVideoInstructionMediaOrBuilder {

            private Builder() {
                super(CCVideoInstructionMedia.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasImageFile() {
                return ((CCVideoInstructionMedia) this.instance).hasImageFile();
            }

            @Override
            public IMFileContent getImageFile() {
                return ((CCVideoInstructionMedia) this.instance).getImageFile();
            }

            public Builder setImageFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setImageFile(iMFileContent);
                return this;
            }

            public Builder setImageFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setImageFile(builder.build());
                return this;
            }

            public Builder mergeImageFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeImageFile(iMFileContent);
                return this;
            }

            public Builder clearImageFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearImageFile();
                return this;
            }

            @Override
            public boolean hasAudioFile() {
                return ((CCVideoInstructionMedia) this.instance).hasAudioFile();
            }

            @Override
            public IMFileContent getAudioFile() {
                return ((CCVideoInstructionMedia) this.instance).getAudioFile();
            }

            public Builder setAudioFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setAudioFile(iMFileContent);
                return this;
            }

            public Builder setAudioFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setAudioFile(builder.build());
                return this;
            }

            public Builder mergeAudioFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeAudioFile(iMFileContent);
                return this;
            }

            public Builder clearAudioFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearAudioFile();
                return this;
            }

            @Override
            public boolean hasVideoFile() {
                return ((CCVideoInstructionMedia) this.instance).hasVideoFile();
            }

            @Override
            public IMFileContent getVideoFile() {
                return ((CCVideoInstructionMedia) this.instance).getVideoFile();
            }

            public Builder setVideoFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setVideoFile(iMFileContent);
                return this;
            }

            public Builder setVideoFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setVideoFile(builder.build());
                return this;
            }

            public Builder mergeVideoFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeVideoFile(iMFileContent);
                return this;
            }

            public Builder clearVideoFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearVideoFile();
                return this;
            }

            @Override
            public boolean hasSlidesFile() {
                return ((CCVideoInstructionMedia) this.instance).hasSlidesFile();
            }

            @Override
            public IMFileContent getSlidesFile() {
                return ((CCVideoInstructionMedia) this.instance).getSlidesFile();
            }

            public Builder setSlidesFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setSlidesFile(iMFileContent);
                return this;
            }

            public Builder setSlidesFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setSlidesFile(builder.build());
                return this;
            }

            public Builder mergeSlidesFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeSlidesFile(iMFileContent);
                return this;
            }

            public Builder clearSlidesFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearSlidesFile();
                return this;
            }

            @Override
            public List<ICCFormatedText> getFormatTextListList() {
                return Collections.unmodifiableList(((CCVideoInstructionMedia) this.instance).getFormatTextListList());
            }

            @Override
            public int getFormatTextListCount() {
                return ((CCVideoInstructionMedia) this.instance).getFormatTextListCount();
            }

            @Override
            public ICCFormatedText getFormatTextList(int i) {
                return ((CCVideoInstructionMedia) this.instance).getFormatTextList(i);
            }

            public Builder setFormatTextList(int i, ICCFormatedText iCCFormatedText) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setFormatTextList(i, iCCFormatedText);
                return this;
            }

            public Builder setFormatTextList(int i, ICCFormatedText.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setFormatTextList(i, builder.build());
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText iCCFormatedText) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(iCCFormatedText);
                return this;
            }

            public Builder addFormatTextList(int i, ICCFormatedText iCCFormatedText) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(i, iCCFormatedText);
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(builder.build());
                return this;
            }

            public Builder addFormatTextList(int i, ICCFormatedText.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(i, builder.build());
                return this;
            }

            public Builder addAllFormatTextList(Iterable<? extends ICCFormatedText> iterable) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addAllFormatTextList(iterable);
                return this;
            }

            public Builder clearFormatTextList() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearFormatTextList();
                return this;
            }

            public Builder removeFormatTextList(int i) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).removeFormatTextList(i);
                return this;
            }
        }

        public static Builder newBuilder(CCVideoInstructionMedia cCVideoInstructionMedia) {
            return DEFAULT_INSTANCE.createBuilder(cCVideoInstructionMedia);
        }

        public static Parser<CCVideoInstructionMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
