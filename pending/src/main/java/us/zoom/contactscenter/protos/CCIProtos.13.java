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

    public static final class CCUserProfile extends GeneratedMessageLite<CCUserProfile, CCUserProfile.Builder> implements CCUserProfileOrBuilder {
        public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        private static volatile Parser<CCUserProfile> PARSER = null;
        public static final int PICTURE_AVATAR_FIELD_NUMBER = 7;
        public static final int PICTURE_BACKGROUND_COLOR_FIELD_NUMBER = 8;
        public static final int PICTURE_SOURCE_FIELD_NUMBER = 5;
        public static final int PICTURE_URL_FIELD_NUMBER = 6;
        public static final int USER_ID_FIELD_NUMBER = 4;
        public static final int USER_TYPE_FIELD_NUMBER = 1;
        private static final CCUserProfile DEFAULT_INSTANCE = new CCUserProfile();
        private int bitField0_;
        private IMFileContent pictureAvatar_;
        private int pictureSource_;
        private IMFileContent pictureUrl_;
        private int userType_;
        private String displayName_ = "";
        private String name_ = "";
        private String userId_ = "";
        private String pictureBackgroundColor_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(CCUserProfile.class, DEFAULT_INSTANCE);
        }

        private CCUserProfile() {
        }

        @Override
        public boolean hasUserType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getUserType() {
            return this.userType_;
        }

        private void setUserType(int i) {
            this.bitField0_ |= 1;
            this.userType_ = i;
        }

        private void clearUserType() {
            this.bitField0_ &= -2;
            this.userType_ = 0;
        }

        @Override
        public boolean hasDisplayName() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getDisplayName() {
            return this.displayName_;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ByteString.copyFromUtf8(this.displayName_);
        }

        private void setDisplayName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.displayName_ = str;
        }

        private void clearDisplayName() {
            this.bitField0_ &= -3;
            this.displayName_ = getDefaultInstance().getDisplayName();
        }

        private void setDisplayNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.displayName_ = byteString.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 4;
            this.name_ = str;
        }

        private void clearName() {
            this.bitField0_ &= -5;
            this.name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.name_ = byteString.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override
        public boolean hasUserId() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public String getUserId() {
            return this.userId_;
        }

        @Override
        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        private void setUserId(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 8;
            this.userId_ = str;
        }

        private void clearUserId() {
            this.bitField0_ &= -9;
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.userId_ = byteString.toStringUtf8();
            this.bitField0_ |= 8;
        }

        @Override
        public boolean hasPictureSource() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public int getPictureSource() {
            return this.pictureSource_;
        }

        private void setPictureSource(int i) {
            this.bitField0_ |= 16;
            this.pictureSource_ = i;
        }

        private void clearPictureSource() {
            this.bitField0_ &= -17;
            this.pictureSource_ = 0;
        }

        @Override
        public boolean hasPictureUrl() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public IMFileContent getPictureUrl() {
            IMFileContent iMFileContent = this.pictureUrl_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setPictureUrl(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            this.pictureUrl_ = iMFileContent;
            this.bitField0_ |= 32;
        }

        private void mergePictureUrl(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            IMFileContent iMFileContent2 = this.pictureUrl_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.pictureUrl_ = iMFileContent;
            } else {
                this.pictureUrl_ = IMFileContent.newBuilder(this.pictureUrl_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 32;
        }

        private void clearPictureUrl() {
            this.pictureUrl_ = null;
            this.bitField0_ &= -33;
        }

        @Override
        public boolean hasPictureAvatar() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public IMFileContent getPictureAvatar() {
            IMFileContent iMFileContent = this.pictureAvatar_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setPictureAvatar(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            this.pictureAvatar_ = iMFileContent;
            this.bitField0_ |= 64;
        }

        private void mergePictureAvatar(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            IMFileContent iMFileContent2 = this.pictureAvatar_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.pictureAvatar_ = iMFileContent;
            } else {
                this.pictureAvatar_ = IMFileContent.newBuilder(this.pictureAvatar_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 64;
        }

        private void clearPictureAvatar() {
            this.pictureAvatar_ = null;
            this.bitField0_ &= -65;
        }

        @Override
        public boolean hasPictureBackgroundColor() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public String getPictureBackgroundColor() {
            return this.pictureBackgroundColor_;
        }

        @Override
        public ByteString getPictureBackgroundColorBytes() {
            return ByteString.copyFromUtf8(this.pictureBackgroundColor_);
        }

        private void setPictureBackgroundColor(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 128;
            this.pictureBackgroundColor_ = str;
        }

        private void clearPictureBackgroundColor() {
            this.bitField0_ &= -129;
            this.pictureBackgroundColor_ = getDefaultInstance().getPictureBackgroundColor();
        }

        private void setPictureBackgroundColorBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.pictureBackgroundColor_ = byteString.toStringUtf8();
            this.bitField0_ |= 128;
        }

        public static CCUserProfile parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CCUserProfile parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCUserProfile parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static CCUserProfile parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUserProfile parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCUserProfile parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static CCUserProfile parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUserProfile parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CCUserProfile cCUserProfile) {
            return DEFAULT_INSTANCE.createBuilder(cCUserProfile);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCUserProfile, Builder> implements CCUserProfileOrBuilder {
            private Builder() {
                super(CCUserProfile.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasUserType() {
                return ((CCUserProfile) this.instance).hasUserType();
            }

            @Override
            public int getUserType() {
                return ((CCUserProfile) this.instance).getUserType();
            }

            public Builder setUserType(int i) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setUserType(i);
                return this;
            }

            public Builder clearUserType() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearUserType();
                return this;
            }

            @Override
            public boolean hasDisplayName() {
                return ((CCUserProfile) this.instance).hasDisplayName();
            }

            @Override
            public String getDisplayName() {
                return ((CCUserProfile) this.instance).getDisplayName();
            }

            @Override
            public ByteString getDisplayNameBytes() {
                return ((CCUserProfile) this.instance).getDisplayNameBytes();
            }

            public Builder setDisplayName(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setDisplayName(str);
                return this;
            }

            public Builder clearDisplayName() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearDisplayName();
                return this;
            }

            public Builder setDisplayNameBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setDisplayNameBytes(byteString);
                return this;
            }

            @Override
            public boolean hasName() {
                return ((CCUserProfile) this.instance).hasName();
            }

            @Override
            public String getName() {
                return ((CCUserProfile) this.instance).getName();
            }

            @Override
            public ByteString getNameBytes() {
                return ((CCUserProfile) this.instance).getNameBytes();
            }

            public Builder setName(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setName(str);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearName();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setNameBytes(byteString);
                return this;
            }

            @Override
            public boolean hasUserId() {
                return ((CCUserProfile) this.instance).hasUserId();
            }

            @Override
            public String getUserId() {
                return ((CCUserProfile) this.instance).getUserId();
            }

            @Override
            public ByteString getUserIdBytes() {
                return ((CCUserProfile) this.instance).getUserIdBytes();
            }

            public Builder setUserId(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setUserId(str);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearUserId();
                return this;
            }

            public Builder setUserIdBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setUserIdBytes(byteString);
                return this;
            }

            @Override
            public boolean hasPictureSource() {
                return ((CCUserProfile) this.instance).hasPictureSource();
            }

            @Override
            public int getPictureSource() {
                return ((CCUserProfile) this.instance).getPictureSource();
            }

            public Builder setPictureSource(int i) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureSource(i);
                return this;
            }

            public Builder clearPictureSource() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureSource();
                return this;
            }

            @Override
            public boolean hasPictureUrl() {
                return ((CCUserProfile) this.instance).hasPictureUrl();
            }

            @Override
            public IMFileContent getPictureUrl() {
                return ((CCUserProfile) this.instance).getPictureUrl();
            }

            public Builder setPictureUrl(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureUrl(iMFileContent);
                return this;
            }

            public Builder setPictureUrl(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureUrl(builder.build());
                return this;
            }

            public Builder mergePictureUrl(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).mergePictureUrl(iMFileContent);
                return this;
            }

            public Builder clearPictureUrl() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureUrl();
                return this;
            }

            @Override
            public boolean hasPictureAvatar() {
                return ((CCUserProfile) this.instance).hasPictureAvatar();
            }

            @Override
            public IMFileContent getPictureAvatar() {
                return ((CCUserProfile) this.instance).getPictureAvatar();
            }

            public Builder setPictureAvatar(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureAvatar(iMFileContent);
                return this;
            }

            public Builder setPictureAvatar(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureAvatar(builder.build());
                return this;
            }

            public Builder mergePictureAvatar(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).mergePictureAvatar(iMFileContent);
                return this;
            }

            public Builder clearPictureAvatar() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureAvatar();
                return this;
            }

            @Override
            public boolean hasPictureBackgroundColor() {
                return ((CCUserProfile) this.instance).hasPictureBackgroundColor();
            }

            @Override
            public String getPictureBackgroundColor() {
                return ((CCUserProfile) this.instance).getPictureBackgroundColor();
            }

            @Override
            public ByteString getPictureBackgroundColorBytes() {
                return ((CCUserProfile) this.instance).getPictureBackgroundColorBytes();
            }

            public Builder setPictureBackgroundColor(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureBackgroundColor(str);
                return this;
            }

            public Builder clearPictureBackgroundColor() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureBackgroundColor();
                return this;
            }

            public Builder setPictureBackgroundColorBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureBackgroundColorBytes(byteString);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1004\u0004\u0006\u1009\u0005\u0007\u1009\u0006\b\u1208\u0007", new Object[]{"bitField0_", "userType_", "displayName_", "name_", "userId_", "pictureSource_", "pictureUrl_", "pictureAvatar_", "pictureBackgroundColor_"});
                case 3:
                    return new CCUserProfile();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Lazily created parser, double-checked under the class lock.
                    Parser<CCUserProfile> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCUserProfile.class) {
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

        public static CCUserProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CCUserProfile> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CCUserProfileOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDisplayName();

        ByteString getDisplayNameBytes();

        String getName();

        ByteString getNameBytes();

        IMFileContent getPictureAvatar();

        String getPictureBackgroundColor();

        ByteString getPictureBackgroundColorBytes();

        int getPictureSource();

        IMFileContent getPictureUrl();

        String getUserId();

        ByteString getUserIdBytes();

        int getUserType();

        boolean hasDisplayName();

        boolean hasName();

        boolean hasPictureAvatar();

        boolean hasPictureBackgroundColor();

        boolean hasPictureSource();

        boolean hasPictureUrl();

        boolean hasUserId();

        boolean hasUserType();

        @Override
        boolean isInitialized();
    }

}
