package us.zoom.contactscenter.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CCIProtos {

  /**
   * Immutable chat message. Its mutators are private, and changes go through Builder, which copies
   * before writing.
   */
  public static final class CCIMMsg extends
      GeneratedMessageLite<CCIMMsg, CCIMMsg.Builder> implements
      CCIMMsgOrBuilder {

    /**
     * A single shared default instance serves as the template for builders and parsing. It must
     * never be mutated.
     */
    private static final CCIMMsg DEFAULT_INSTANCE = new CCIMMsg();
    /**
     * Declared volatile so that, once assigned, the parser reference is seen by every thread.
     */
    private static volatile com.google.protobuf.Parser<CCIMMsg> PARSER;

    static {
      // Registered so the protobuf runtime can find the default instance from the class alone.
      GeneratedMessageLite.registerDefaultInstance(CCIMMsg.class, DEFAULT_INSTANCE);
    }

    public static com.google.protobuf.Parser<CCIMMsg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    // Presence bits of the optional fields.
    private int bitField0_;
    /**
     * These field numbers are the tags written on the wire. Changing one breaks reading of data
     * that is already encoded. Each optional field takes one bit of bitField0_ in field-number
     * order, and the repeated fields 7 and 10 are skipped: msgType 0x1, msgId 0x2, timeStamp 0x4,
     * fromName 0x8, fromId 0x10, text 0x20, contentType 0x40, fileContent 0x80, quickReply 0x100,
     * engagementId 0x200, taskId 0x400. For example, setting msgId and text gives 0x22, and
     * clearing text afterwards leaves 0x02.
     */
    public static final int MSG_TYPE_FIELD_NUMBER = 1;
    private int msgType_;
    public static final int MSG_ID_FIELD_NUMBER = 2;
    private java.lang.String msgId_;
    public static final int TIME_STAMP_FIELD_NUMBER = 3;
    private long timeStamp_;
    public static final int FROM_NAME_FIELD_NUMBER = 4;
    private java.lang.String fromName_;
    public static final int FROM_ID_FIELD_NUMBER = 5;
    private java.lang.String fromId_;
    public static final int TEXT_FIELD_NUMBER = 6;
    private java.lang.String text_;
    public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.ProtobufList<ICCFormatedText> formatTextList_;
    public static final int CONTENT_TYPE_FIELD_NUMBER = 8;
    private int contentType_;
    public static final int FILE_CONTENT_FIELD_NUMBER = 9;
    private IMFileContent fileContent_;
    public static final int FILE_LIST_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.ProtobufList<IMFileContent> fileList_;
    public static final int QUICK_REPLY_FIELD_NUMBER = 11;
    private IMQuickReplyContent quickReply_;
    public static final int ENGAGEMENT_ID_FIELD_NUMBER = 12;
    private java.lang.String engagementId_;
    public static final int TASK_ID_FIELD_NUMBER = 13;
    private java.lang.String taskId_;

    /**
     * Strings start as "" and lists as the shared empty list, so these fields are never null.
     * Message fields fileContent_ and quickReply_ stay null until they are set.
     */
    private CCIMMsg() {
      msgId_ = "";
      fromName_ = "";
      fromId_ = "";
      text_ = "";
      formatTextList_ = emptyProtobufList();
      fileList_ = emptyProtobufList();
      engagementId_ = "";
      taskId_ = "";
    }
    private void addAllFileList(Iterable<? extends IMFileContent> values) {
      ensureFileListIsMutable();
      // Made mutable first, because addAll writes straight into fileList_.
      com.google.protobuf.AbstractMessageLite.addAll(values, fileList_);
    }
    private void addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
      ensureFormatTextListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, formatTextList_);
    }
    private void addFormatTextList(ICCFormatedText value) {
      // The null check comes before the list is copied, so a null argument throws
      // NullPointerException without touching formatTextList_.
      value.getClass();
      ensureFormatTextListIsMutable();
      formatTextList_.add(value);
    }
    private void addFileList(IMFileContent value) {
      value.getClass();
      ensureFileListIsMutable();
      fileList_.add(value);
    }
    private void mergeFileContent(IMFileContent value) {
      value.getClass();
      // A null or default-instance current value has nothing to merge into, so the incoming value
      // is stored as it is. Otherwise the two are merged field by field, with values set in the
      // incoming message taking precedence.
      if (fileContent_ != null &&
          fileContent_ != IMFileContent.getDefaultInstance()) {
        fileContent_ =
          IMFileContent.newBuilder(fileContent_).mergeFrom(value).buildPartial();
      } else {
        fileContent_ = value;
      }
              // The presence bit is set on both branches, so merging in an empty message still
              // marks the field as present.
              bitField0_ |= 0x00000080;
    }
    private void mergeQuickReply(IMQuickReplyContent value) {
      value.getClass();
      if (quickReply_ != null &&
          quickReply_ != IMQuickReplyContent.getDefaultInstance()) {
        quickReply_ =
          IMQuickReplyContent.newBuilder(quickReply_).mergeFrom(value).buildPartial();
      } else {
        quickReply_ = value;
      }
              bitField0_ |= 0x00000100;
    }
    private void clearContentType() {
                    bitField0_ = (bitField0_ & ~0x00000040);
      contentType_ = 0;
    }
    private void clearEngagementId() {
                    bitField0_ = (bitField0_ & ~0x00000200);
      // Restores the default instance's value, which is "" as set by the constructor, and drops
      // the presence bit.
      engagementId_ = getDefaultInstance().getEngagementId();
    }
    private void clearFileContent() {
      // The field is reset to null, not to the default instance. mergeFileContent treats both the
      // same way.
      fileContent_ = null;
              bitField0_ = (bitField0_ & ~0x00000080);
    }
    private void clearFileList() {
      // The field is replaced with the shared empty list rather than emptied in place, because the
      // current list may be shared with another instance. Repeated fields have no presence bit to
      // clear.
      fileList_ = emptyProtobufList();
    }
    private void clearFormatTextList() {
      formatTextList_ = emptyProtobufList();
    }
    private void clearFromId() {
                    bitField0_ = (bitField0_ & ~0x00000010);
      fromId_ = getDefaultInstance().getFromId();
    }
    private void clearFromName() {
                    bitField0_ = (bitField0_ & ~0x00000008);
      fromName_ = getDefaultInstance().getFromName();
    }
    private void clearMsgId() {
                    bitField0_ = (bitField0_ & ~0x00000002);
      msgId_ = getDefaultInstance().getMsgId();
    }
    private void clearMsgType() {
                    bitField0_ = (bitField0_ & ~0x00000001);
      msgType_ = 0;
    }
    private void clearQuickReply() {
      quickReply_ = null;
              bitField0_ = (bitField0_ & ~0x00000100);
    }
    private void clearTaskId() {
                    bitField0_ = (bitField0_ & ~0x00000400);
      taskId_ = getDefaultInstance().getTaskId();
    }
    private void clearText() {
                    bitField0_ = (bitField0_ & ~0x00000020);
      text_ = getDefaultInstance().getText();
    }
    private void clearTimeStamp() {
                    bitField0_ = (bitField0_ & ~0x00000004);
      timeStamp_ = 0L;
    }

    /**
     * Lists start as the shared immutable empty list or as a list shared with another instance.
     * The first mutation must work on a private modifiable copy. Every add, set and remove calls
     * this first.
     */
    private void ensureFormatTextListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<ICCFormatedText> tmp = formatTextList_;
      if (!tmp.isModifiable()) {
        formatTextList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void ensureFileListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<IMFileContent> tmp = fileList_;
      if (!tmp.isModifiable()) {
        fileList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    public static CCIMMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each call returns an independent builder based on the default instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes. By protobuf convention it returns
     * null when the stream is already at its end.
     */
    public static CCIMMsg parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Malformed or truncated bytes throw InvalidProtocolBufferException.
     */
    public static CCIMMsg parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The copy is made before the index is checked, so an out-of-range index throws
     * IndexOutOfBoundsException but still leaves a private copy in place.
     */
    private void removeFileList(int index) {
      ensureFileListIsMutable();
      fileList_.remove(index);
    }

    private void removeFormatTextList(int index) {
      ensureFormatTextListIsMutable();
      formatTextList_.remove(index);
    }
    private void setContentType(int value) {
                    // The bit is set even when value is 0, so an explicit 0 stays distinguishable
                    // from a field that was never set.
                    bitField0_ |= 0x00000040;
      contentType_ = value;
    }
    private void setEngagementId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000200;
      engagementId_ = value;
    }
    private void setEngagementIdBytes(
        com.google.protobuf.ByteString value) {
      // Invalid UTF-8 is rejected before the field or its bit changes, so a failed call leaves the
      // message as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      engagementId_ = value.toStringUtf8();
              bitField0_ |= 0x00000200;
    }
    private void setFileContent(IMFileContent value) {
      value.getClass();
      fileContent_ = value;
              bitField0_ |= 0x00000080;
      }
    private void setFileList(
        int index, IMFileContent value) {
      value.getClass();
      ensureFileListIsMutable();
      // set only replaces an existing element. The index must already be within the list size,
      // because the list does not grow here.
      fileList_.set(index, value);
    }
    private void setFormatTextList(
        int index, ICCFormatedText value) {
      value.getClass();
      ensureFormatTextListIsMutable();
      formatTextList_.set(index, value);
    }
    private void setFromId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000010;
      fromId_ = value;
    }
    private void setFromIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      fromId_ = value.toStringUtf8();
              bitField0_ |= 0x00000010;
    }
    private void setFromName(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000008;
      fromName_ = value;
    }
    private void setFromNameBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      fromName_ = value.toStringUtf8();
              bitField0_ |= 0x00000008;
    }
    private void setMsgId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000002;
      msgId_ = value;
    }
    private void setMsgIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      msgId_ = value.toStringUtf8();
              bitField0_ |= 0x00000002;
    }
    private void setMsgType(int value) {
                    bitField0_ |= 0x00000001;
      msgType_ = value;
    }
    private void setQuickReply(IMQuickReplyContent value) {
      value.getClass();
      quickReply_ = value;
              bitField0_ |= 0x00000100;
      }
    private void setTaskId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000400;
      taskId_ = value;
    }
  }

  /**
   * Read-only view shared by ICCFormatedText and its Builder. Each has* method reports presence
   * separately from the matching get* value.
   */
  public interface ICCFormatedTextOrBuilder extends
      MessageLiteOrBuilder {
    String getBackgroundColor();

    ByteString getBackgroundColorBytes();

    String getColor();

    ByteString getColorBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    int getFontSize();

    boolean getHasAttribute();

    int getHeaderType();

    int getIndentCount();

    boolean getIsBlock();

    boolean getIsBold();

    boolean getIsEmoji();

    boolean getIsHeader();

    boolean getIsIndent();

    boolean getIsItalic();

    boolean getIsLink();

    boolean getIsList();

    boolean getIsQuote();

    boolean getIsStrikethrough();

    boolean getIsUnderline();

    String getLinkUrl();

    ByteString getLinkUrlBytes();

    int getListType();

    ICCFormatedText getNextFormatText();

    String getText();

    ByteString getTextBytes();

    boolean hasBackgroundColor();

    boolean hasColor();

    boolean hasFontSize();

    boolean hasHasAttribute();

    boolean hasHeaderType();

    boolean hasIndentCount();

    boolean hasIsBlock();

    boolean hasIsBold();

    boolean hasIsEmoji();

    boolean hasIsHeader();

    boolean hasIsIndent();

    boolean hasIsItalic();

    boolean hasIsLink();

    boolean hasIsList();

    boolean hasIsQuote();

    boolean hasIsStrikethrough();

    boolean hasIsUnderline();

    boolean hasLinkUrl();

    boolean hasListType();

    boolean hasNextFormatText();

    boolean hasText();

    @Override
    boolean isInitialized();
  }

  /**
   * One formatted text run. nextFormatText links to a following run, forming a chain.
   */
  public static final class ICCFormatedText extends
      com.google.protobuf.GeneratedMessageLite<
          ICCFormatedText, ICCFormatedText.Builder> implements
      ICCFormatedTextOrBuilder {

    private static final ICCFormatedText DEFAULT_INSTANCE = new ICCFormatedText();

    /**
     * Builder for ICCFormatedText. Every setter and clearer goes through copyOnWrite, and each one
     * returns this so calls can be chained.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            ICCFormatedText, Builder> implements
        ICCFormatedTextOrBuilder {
      /**
       * A new builder starts from the default instance, with every field unset.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearBackgroundColor() {
        // copyOnWrite runs before every mutation, so a message already returned by build() is
        // never changed afterwards.
        copyOnWrite();
        ((ICCFormatedText) instance).clearBackgroundColor();
        return this;
      }

      public Builder clearColor() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearColor();
        return this;
      }

      public Builder clearFontSize() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearFontSize();
        return this;
      }

      public Builder clearHasAttribute() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearHasAttribute();
        return this;
      }

      public Builder clearHeaderType() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearHeaderType();
        return this;
      }

      public Builder clearIndentCount() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIndentCount();
        return this;
      }

      public Builder clearIsBlock() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsBlock();
        return this;
      }

      public Builder clearIsBold() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsBold();
        return this;
      }

      public Builder clearIsEmoji() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsEmoji();
        return this;
      }

      public Builder clearIsHeader() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsHeader();
        return this;
      }

      public Builder clearIsIndent() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsIndent();
        return this;
      }

      public Builder clearIsItalic() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsItalic();
        return this;
      }

      public Builder clearIsLink() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsLink();
        return this;
      }

      public Builder clearIsList() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsList();
        return this;
      }

      public Builder clearIsQuote() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsQuote();
        return this;
      }

      public Builder clearIsStrikethrough() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsStrikethrough();
        return this;
      }

      public Builder clearIsUnderline() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsUnderline();
        return this;
      }

      public Builder clearLinkUrl() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearLinkUrl();
        return this;
      }

      public Builder clearListType() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearListType();
        return this;
      }

      public Builder clearNextFormatText() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearNextFormatText();
        return this;
      }

      public Builder clearText() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearText();
        return this;
      }

      @Override
      public String getBackgroundColor() {
        // Getters read the builder's current instance without copying it.
        return instance.getBackgroundColor();
      }

      @Override
      public com.google.protobuf.ByteString getBackgroundColorBytes() {
        return instance.getBackgroundColorBytes();
      }

      @Override
      public String getColor() {
        return instance.getColor();
      }

      @Override
      public com.google.protobuf.ByteString getColorBytes() {
        return instance.getColorBytes();
      }

      @Override
      public int getFontSize() {
        return instance.getFontSize();
      }

      @Override
      public boolean getHasAttribute() {
        return instance.getHasAttribute();
      }

      @Override
      public int getHeaderType() {
        return instance.getHeaderType();
      }

      @Override
      public int getIndentCount() {
        return instance.getIndentCount();
      }

      @Override
      public boolean getIsBlock() {
        return instance.getIsBlock();
      }

      @Override
      public boolean getIsBold() {
        return instance.getIsBold();
      }

      @Override
      public boolean getIsEmoji() {
        return instance.getIsEmoji();
      }

      @Override
      public boolean getIsHeader() {
        return instance.getIsHeader();
      }

      @Override
      public boolean getIsIndent() {
        return instance.getIsIndent();
      }

      @Override
      public boolean getIsItalic() {
        return instance.getIsItalic();
      }

      @Override
      public boolean getIsLink() {
        return instance.getIsLink();
      }

      @Override
      public boolean getIsList() {
        return instance.getIsList();
      }

      @Override
      public boolean getIsQuote() {
        return instance.getIsQuote();
      }

      @Override
      public boolean getIsStrikethrough() {
        return instance.getIsStrikethrough();
      }

      @Override
      public boolean getIsUnderline() {
        return instance.getIsUnderline();
      }

      @Override
      public String getLinkUrl() {
        return instance.getLinkUrl();
      }

      @Override
      public com.google.protobuf.ByteString getLinkUrlBytes() {
        return instance.getLinkUrlBytes();
      }

      @Override
      public int getListType() {
        return instance.getListType();
      }

      @Override
      public ICCFormatedText getNextFormatText() {
        return instance.getNextFormatText();
      }

      @Override
      public String getText() {
        return instance.getText();
      }

      @Override
      public com.google.protobuf.ByteString getTextBytes() {
        return instance.getTextBytes();
      }

      @Override
      public boolean hasBackgroundColor() {
        return instance.hasBackgroundColor();
      }

      @Override
      public boolean hasColor() {
        return instance.hasColor();
      }

      @Override
      public boolean hasFontSize() {
        return instance.hasFontSize();
      }

      @Override
      public boolean hasHasAttribute() {
        return instance.hasHasAttribute();
      }

      @Override
      public boolean hasHeaderType() {
        return instance.hasHeaderType();
      }

      @Override
      public boolean hasIndentCount() {
        return instance.hasIndentCount();
      }

      @Override
      public boolean hasIsBlock() {
        return instance.hasIsBlock();
      }

      @Override
      public boolean hasIsBold() {
        return instance.hasIsBold();
      }

      @Override
      public boolean hasIsEmoji() {
        return instance.hasIsEmoji();
      }

      @Override
      public boolean hasIsHeader() {
        return instance.hasIsHeader();
      }

      @Override
      public boolean hasIsIndent() {
        return instance.hasIsIndent();
      }

      @Override
      public boolean hasIsItalic() {
        return instance.hasIsItalic();
      }

      @Override
      public boolean hasIsLink() {
        return instance.hasIsLink();
      }

      @Override
      public boolean hasIsList() {
        return instance.hasIsList();
      }

      @Override
      public boolean hasIsQuote() {
        return instance.hasIsQuote();
      }

      @Override
      public boolean hasIsStrikethrough() {
        return instance.hasIsStrikethrough();
      }

      @Override
      public boolean hasIsUnderline() {
        return instance.hasIsUnderline();
      }

      @Override
      public boolean hasLinkUrl() {
        return instance.hasLinkUrl();
      }

      @Override
      public boolean hasListType() {
        return instance.hasListType();
      }

      @Override
      public boolean hasNextFormatText() {
        return instance.hasNextFormatText();
      }

      @Override
      public boolean hasText() {
        return instance.hasText();
      }

      /**
       * Merges into any nextFormatText that is already set instead of replacing it. See the merge
       * rule in CCIMMsg.mergeFileContent.
       */
      public Builder mergeNextFormatText(ICCFormatedText value) {
        copyOnWrite();
        ((ICCFormatedText) instance).mergeNextFormatText(value);
        return this;
      }

      public Builder setBackgroundColor(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setBackgroundColor(value);
        return this;
      }
      public Builder setBackgroundColorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setBackgroundColorBytes(value);
        return this;
      }
      public Builder setColor(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setColor(value);
        return this;
      }
      public Builder setColorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setColorBytes(value);
        return this;
      }
      public Builder setFontSize(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setFontSize(value);
        return this;
      }
      public Builder setHasAttribute(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setHasAttribute(value);
        return this;
      }
      public Builder setHeaderType(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setHeaderType(value);
        return this;
      }
      public Builder setIndentCount(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIndentCount(value);
        return this;
      }
      public Builder setIsBlock(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsBlock(value);
        return this;
      }
      public Builder setIsBold(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsBold(value);
        return this;
      }
      public Builder setIsEmoji(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsEmoji(value);
        return this;
      }
      public Builder setIsHeader(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsHeader(value);
        return this;
      }
      public Builder setIsIndent(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsIndent(value);
        return this;
      }
      public Builder setIsItalic(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsItalic(value);
        return this;
      }
      public Builder setIsLink(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsLink(value);
        return this;
      }
      public Builder setIsList(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsList(value);
        return this;
      }
      public Builder setIsQuote(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsQuote(value);
        return this;
      }
      public Builder setIsStrikethrough(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsStrikethrough(value);
        return this;
      }
      public Builder setIsUnderline(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsUnderline(value);
        return this;
      }
      public Builder setLinkUrl(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setLinkUrl(value);
        return this;
      }
      public Builder setLinkUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setLinkUrlBytes(value);
        return this;
      }
      public Builder setListType(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setListType(value);
        return this;
      }
      public Builder setNextFormatText(ICCFormatedText value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setNextFormatText(value);
        return this;
      }
      public Builder setNextFormatText(
          Builder builderForValue) {
        // The nested builder is built right away. Later changes to builderForValue do not reach
        // this message, and build() throws if the nested message is not initialized.
        copyOnWrite();
        ((ICCFormatedText) instance).setNextFormatText(builderForValue.build());
        return this;
      }
      public Builder setText(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setText(value);
        return this;
      }
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setTextBytes(value);
        return this;
      }
    }
  }

}
