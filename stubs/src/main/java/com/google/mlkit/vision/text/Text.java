// Stand-in for ML Kit's Text: recognised blocks, each made of lines of text.
package com.google.mlkit.vision.text;

import java.util.List;

/**
 * Unlike ML Kit's Text, holds only blocks and the strings of their lines, with no combined text or
 * bounding boxes.
 */
public final class Text {
  private final List<TextBlock> blocks;

  public Text(List<TextBlock> blocks) {
    this.blocks = blocks;
  }

  public List<TextBlock> getTextBlocks() {
    return blocks;
  }

  public static final class TextBlock {
    private final List<Line> lines;

    public TextBlock(List<Line> lines) {
      this.lines = lines;
    }

    public List<Line> getLines() {
      return lines;
    }
  }

  public static final class Line {
    private final String text;

    public Line(String text) {
      this.text = text;
    }

    public String getText() {
      return text;
    }
  }
}
