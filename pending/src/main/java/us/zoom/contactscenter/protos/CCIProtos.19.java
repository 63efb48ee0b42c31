package us.zoom.contactscenter.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CCIProtos {

  public static final class ICCFormatedText extends
      GeneratedMessageLite<ICCFormatedText,
          ICCFormatedText.Builder> implements
      ICCFormatedTextOrBuilder {
    private int bitField0_;
    private String text_ = "";
    @Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public String getText() {
      return text_;
    }
    @Override
    public ByteString
        getTextBytes() {
      return ByteString.copyFromUtf8(text_);
    }
    private void setText(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      text_ = value;
    }
    private void setTextBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000001);
      text_ = getDefaultInstance().getText();
    }

    private boolean hasAttribute_;
    @Override
    public boolean hasHasAttribute() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public boolean getHasAttribute() {
      return hasAttribute_;
    }
    private void setHasAttribute(boolean value) {
      bitField0_ |= 0x00000002;
      hasAttribute_ = value;
    }

    private String color_ = "";
    @Override
    public boolean hasColor() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public String getColor() {
      return color_;
    }
    @Override
    public ByteString
        getColorBytes() {
      return ByteString.copyFromUtf8(color_);
    }
    private void setColor(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      color_ = value;
    }
    private void setColorBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      color_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    private String backgroundColor_ = "";
    @Override
    public boolean hasBackgroundColor() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public String getBackgroundColor() {
      return backgroundColor_;
    }
    @Override
    public ByteString
        getBackgroundColorBytes() {
      return ByteString.copyFromUtf8(backgroundColor_);
    }
    private void setBackgroundColor(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      backgroundColor_ = value;
    }
    private void setBackgroundColorBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      backgroundColor_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    private boolean isBold_;
    @Override
    public boolean hasIsBold() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public boolean getIsBold() {
      return isBold_;
    }
    private void setIsBold(boolean value) {
      bitField0_ |= 0x00000010;
      isBold_ = value;
    }
    private void clearIsBold() {
      bitField0_ = (bitField0_ & ~0x00000010);
      isBold_ = false;
    }

    private boolean isUnderline_;
    @Override
    public boolean hasIsUnderline() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public boolean getIsUnderline() {
      return isUnderline_;
    }
    private void setIsUnderline(boolean value) {
      bitField0_ |= 0x00000020;
      isUnderline_ = value;
    }
    private void clearIsUnderline() {
      bitField0_ = (bitField0_ & ~0x00000020);
      isUnderline_ = false;
    }

    private boolean isItalic_;
    @Override
    public boolean hasIsItalic() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public boolean getIsItalic() {
      return isItalic_;
    }
    private void setIsItalic(boolean value) {
      bitField0_ |= 0x00000040;
      isItalic_ = value;
    }
    private void clearIsItalic() {
      bitField0_ = (bitField0_ & ~0x00000040);
      isItalic_ = false;
    }

    private boolean isStrikethrough_;
    @Override
    public boolean hasIsStrikethrough() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public boolean getIsStrikethrough() {
      return isStrikethrough_;
    }
    private void setIsStrikethrough(boolean value) {
      bitField0_ |= 0x00000080;
      isStrikethrough_ = value;
    }
    private void clearIsStrikethrough() {
      bitField0_ = (bitField0_ & ~0x00000080);
      isStrikethrough_ = false;
    }

    private boolean isLink_;
    @Override
    public boolean hasIsLink() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @Override
    public boolean getIsLink() {
      return isLink_;
    }
    private void setIsLink(boolean value) {
      bitField0_ |= 0x00000100;
      isLink_ = value;
    }
    private void clearIsLink() {
      bitField0_ = (bitField0_ & ~0x00000100);
      isLink_ = false;
    }

    private String linkUrl_ = "";
    @Override
    public boolean hasLinkUrl() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @Override
    public String getLinkUrl() {
      return linkUrl_;
    }
    @Override
    public ByteString
        getLinkUrlBytes() {
      return ByteString.copyFromUtf8(linkUrl_);
    }
    private void setLinkUrl(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000200;
      linkUrl_ = value;
    }
    private void setLinkUrlBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      linkUrl_ = value.toStringUtf8();
      bitField0_ |= 0x00000200;
    }
    private void clearLinkUrl() {
      bitField0_ = (bitField0_ & ~0x00000200);
      linkUrl_ = getDefaultInstance().getLinkUrl();
    }

    private boolean isEmoji_;
    @Override
    public boolean hasIsEmoji() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @Override
    public boolean getIsEmoji() {
      return isEmoji_;
    }
    private void setIsEmoji(boolean value) {
      bitField0_ |= 0x00000400;
      isEmoji_ = value;
    }
    private void clearIsEmoji() {
      bitField0_ = (bitField0_ & ~0x00000400);
      isEmoji_ = false;
    }

    private boolean isBlock_;
    @Override
    public boolean hasIsBlock() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @Override
    public boolean getIsBlock() {
      return isBlock_;
    }
    private void setIsBlock(boolean value) {
      bitField0_ |= 0x00000800;
      isBlock_ = value;
    }
    private void clearIsBlock() {
      bitField0_ = (bitField0_ & ~0x00000800);
      isBlock_ = false;
    }

    private boolean isIndent_;
    @Override
    public boolean hasIsIndent() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    @Override
    public boolean getIsIndent() {
      return isIndent_;
    }
    private void setIsIndent(boolean value) {
      bitField0_ |= 0x00001000;
      isIndent_ = value;
    }
    private void clearIsIndent() {
      bitField0_ = (bitField0_ & ~0x00001000);
      isIndent_ = false;
    }

    private boolean isHeader_;
    @Override
    public boolean hasIsHeader() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    @Override
    public boolean getIsHeader() {
      return isHeader_;
    }
    private void setIsHeader(boolean value) {
      bitField0_ |= 0x00002000;
      isHeader_ = value;
    }
    private void clearIsHeader() {
      bitField0_ = (bitField0_ & ~0x00002000);
      isHeader_ = false;
    }

    private int headerType_;
    @Override
    public boolean hasHeaderType() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    @Override
    public int getHeaderType() {
      return headerType_;
    }
    private void setHeaderType(int value) {
      bitField0_ |= 0x00004000;
      headerType_ = value;
    }

    private int indentCount_;
    @Override
    public boolean hasIndentCount() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    @Override
    public int getIndentCount() {
      return indentCount_;
    }
    private void setIndentCount(int value) {
      bitField0_ |= 0x00008000;
      indentCount_ = value;
    }
    private void clearIndentCount() {
      bitField0_ = (bitField0_ & ~0x00008000);
      indentCount_ = 0;
    }

    private boolean isQuote_;
    @Override
    public boolean hasIsQuote() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    @Override
    public boolean getIsQuote() {
      return isQuote_;
    }
    private void setIsQuote(boolean value) {
      bitField0_ |= 0x00010000;
      isQuote_ = value;
    }
    private void clearIsQuote() {
      bitField0_ = (bitField0_ & ~0x00010000);
      isQuote_ = false;
    }

    private boolean isList_;
    @Override
    public boolean hasIsList() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    @Override
    public boolean getIsList() {
      return isList_;
    }
    private void setIsList(boolean value) {
      bitField0_ |= 0x00020000;
      isList_ = value;
    }
    private void clearIsList() {
      bitField0_ = (bitField0_ & ~0x00020000);
      isList_ = false;
    }

    private int listType_;
    @Override
    public boolean hasListType() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    @Override
    public int getListType() {
      return listType_;
    }
    private void setListType(int value) {
      bitField0_ |= 0x00040000;
      listType_ = value;
    }
    private void clearListType() {
      bitField0_ = (bitField0_ & ~0x00040000);
      listType_ = 0;
    }

    private int fontSize_;
    @Override
    public boolean hasFontSize() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    @Override
    public int getFontSize() {
      return fontSize_;
    }
    private void setFontSize(int value) {
      bitField0_ |= 0x00080000;
      fontSize_ = value;
    }

    private ICCFormatedText nextFormatText_;
    @Override
    public boolean hasNextFormatText() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    @Override
    public ICCFormatedText getNextFormatText() {
      return nextFormatText_ == null ? getDefaultInstance() : nextFormatText_;
    }
    private void setNextFormatText(ICCFormatedText value) {
      Objects.requireNonNull(value);
      nextFormatText_ = value;
      bitField0_ |= 0x00100000;
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNextFormatText(ICCFormatedText value) {
      Objects.requireNonNull(value);
      if (nextFormatText_ != null &&
          nextFormatText_ != ICCFormatedText.getDefaultInstance()) {
        nextFormatText_ =
          ICCFormatedText.newBuilder(nextFormatText_).mergeFrom(value).buildPartial();
      } else {
        nextFormatText_ = value;
      }
      bitField0_ |= 0x00100000;
    }
    private void clearNextFormatText() {  nextFormatText_ = null;
      bitField0_ = (bitField0_ & ~0x00100000);
    }

    public static ICCFormatedText parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ICCFormatedText parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ICCFormatedText parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ICCFormatedText parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ICCFormatedText parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ICCFormatedText parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ICCFormatedText parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ICCFormatedText parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ICCFormatedText prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatch on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 3: {
          return new ICCFormatedText();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new Object[]{
              "bitField0_",
              "text_",
              "hasAttribute_",
              "color_",
              "backgroundColor_",
              "isBold_",
              "isUnderline_",
              "isItalic_",
              "isStrikethrough_",
              "isLink_",
              "linkUrl_",
              "isEmoji_",
              "isBlock_",
              "isIndent_",
              "isHeader_",
              "headerType_",
              "indentCount_",
              "isQuote_",
              "isList_",
              "listType_",
              "fontSize_",
              "nextFormatText_",
            };
            String info =
                "\u0000\u0015\u0000\u0001\u0001\u0015\u0015\u0000\u0000\u0000\u0001\u1208\u0000\u0002" +
                "\u1007\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1007\u0004\u0006\u1007\u0005" +
                "\u0007\u1007\u0006\b\u1007\u0007\t\u1007\b\n\u1208\t\u000b\u1007\n\f\u1007\u000b\r\u1007" +
                "\f\u000e\u1007\r\u000f\u1004\u000e\u0010\u1004\u000f\u0011\u1007\u0010\u0012\u1007" +
                "\u0011\u0013\u1004\u0012\u0014\u1004\u0013\u0015\u1009\u0014";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<ICCFormatedText> parser = PARSER;
          if (parser == null) {
            synchronized (ICCFormatedText.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<ICCFormatedText>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final ICCFormatedText DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ICCFormatedText();
    }

    public static ICCFormatedText getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ICCFormatedText> PARSER;

    public static Parser<ICCFormatedText> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
