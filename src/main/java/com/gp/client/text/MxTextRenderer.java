package com.gp.client.text;

import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * Measures and draws a text, wrapped at spaces when multiline. The later of setMaximumWidth and
 * setMaximumHeight decides how compute wraps; the alignments are SwingConstants.
 */
public class MxTextRenderer {
	private boolean multiline;
	private FontMetrics fm;
	private int alignH = SwingConstants.CENTER;
	private int alignV = SwingConstants.CENTER;
	private String text = "";
	private int maxWidth = Integer.MAX_VALUE;
	private int maxHeight;
	private boolean byHeight;
	private List<String> lines = Collections.emptyList();
	private int width;

	// -------------------------------------------------------------( public )
	public void setMultiline(boolean multiline_) {
		multiline = multiline_;
	}
	public void setFontMetrics(FontMetrics fm_) {
		fm = fm_;
	}
	public void setAlignH(int align_) {
		alignH = align_;
	}
	public void setAlignV(int align_) {
		alignV = align_;
	}
	public void setText(String text_) {
		text = text_ == null ? "" : text_;
	}
	/**
	 * Lines are at most this wide; a longer word keeps its own line.
	 */
	public void setMaximumWidth(int width_) {
		maxWidth = width_;
		byHeight = false;
	}
	/**
	 * At most max(1, height / line height) lines, as narrow as that allows.
	 */
	public void setMaximumHeight(int height_) {
		maxHeight = height_;
		byHeight = true;
	}
	public void compute() {
		if (!multiline) {
			lines = Collections.singletonList(text);
		} else if (!byHeight) {
			lines = wrap(maxWidth);
		} else {
			int n = Math.max(1, maxHeight / fm.getHeight());
			int lo = 0, hi = fm.stringWidth(wrap(Integer.MAX_VALUE).get(0));

			// The fewest lines come at the widest wrap, so the narrowest width that fits is searched.
			while (lo < hi) {
				int mid = (lo + hi) >>> 1;

				if (wrap(mid).size() <= n) hi = mid;
				else lo = mid + 1;
			}
			lines = wrap(lo);
		}
		width = 0;
		for (String line : lines) width = Math.max(width, fm.stringWidth(line));
	}
	public int requiredWidth() {
		return width;
	}
	public int requiredHeight() {
		return lines.size() * fm.getHeight();
	}
	/**
	 * Draws the computed lines aligned in the box.
	 */
	public void draw(MxGraphics g_, int x_, int y_, int w_, int h_, Color color_) {
		int y = y_ + offset(alignV, SwingConstants.TOP, h_ - requiredHeight()) + fm.getAscent();

		for (String line : lines) {
			g_.drawString(line, x_ + offset(alignH, SwingConstants.LEFT, w_ - fm.stringWidth(line)), y, color_);
			y += fm.getHeight();
		}
	}
	// ------------------------------------------------------------( private )
	private List<String> wrap(int width_) {
		List<String> ret = new ArrayList<>();
		String line = null;

		for (String word : text.trim().split("\\s+")) {
			if (line != null && fm.stringWidth(line + " " + word) <= width_) {
				line += " " + word;
			} else {
				if (line != null) ret.add(line);
				line = word;
			}
		}
		ret.add(line);
		return ret;
	}
	/**
	 * The shift of a line in its room: none at the start, all the slack at the end, half of it
	 * when centred.
	 */
	private static int offset(int align_, int start_, int slack_) {
		if (align_ == start_) return 0;
		if (align_ == SwingConstants.CENTER) return slack_ / 2;
		return slack_;
	}
}
