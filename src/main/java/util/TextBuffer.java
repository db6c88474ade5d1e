/*
 * Accumulates text in one of three modes: a range of a caller's array set by setRange, a String
 * set by setString, or owned storage made of full segments plus an active buffer filled up to
 * position. Readers such as getString, getChars, length and the numeric parsers check which mode
 * is active and build or cache a result from it. Every append and reset clears both caches so that
 * the next read rebuilds from current content. An append in shared mode first copies the range
 * into owned storage through prepareAppend. Arrays come from the optional pool, and releaseBuffers
 * hands the active one back.
 */
package util;

import number.NumericParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helper class that is used to efficiently construct Strings. Used instead of
 * {@link StringBuilder} when there is non-trivial amount of String content to
 * build; or when it is important to avoid reallocating character arrays.
 */
public final class TextBuffer
{
    /**
     * Shared zero-length result returned for empty content so that no array is allocated for it.
     */
    final static char[] EMPTY_CHARS = new char[0];

    /*
    /**********************************************************
    /* Configuration
    /**********************************************************
     */

    /**
     * Pool used to allocate and recycle the active buffer, if
     * available to this buffer.
     */
    final private CharPool pool;

    /*
    /**********************************************************
    /* State with constructed output
    /**********************************************************
     */
    
    private ArrayList segments;

    /**
     * Flag that indicates whether segments is used or not: if false, it is not;
     * if true, it is.
     */
    private boolean segmented;
    
    /*
    /**********************************************************
    /* State with in-segment buffers
    /**********************************************************
     */

    /**
     * Currently active segment; not including previously segmented stuff.
     */
    private char[] buffer;

    /**
     * Pointer to the next available character in buffer
     */
    private int position;

    /**
     * Number of characters in segments that
     * were used
     */
    private int segmented_len;
    
    /**
     * Shared input buffer set by {@link #setRange}, if any.
     */
    private char[] _inputBuffer;

    /**
     * If there is a shared input buffer, this is its start offset (inclusive);
     * negative if not used.
     */
    private int _inputStart;

    /**
     * Number of characters in the shared range starting at _inputStart; read only while
     * _inputStart is non-negative.
     */
    private int _inputLen;

    /**
     * Lazily-constructed String representation, if requested
     */
    private String cached;

    /**
     * Char array copy of the content, built by getChars or getRawChars and reused until an append
     * or reset clears it.
     */
    private char[] cached_chars;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public TextBuffer(CharPool allocator)
    {
        // The pool may be null; allocChars then falls back to plain arrays of at least 1000 chars.
        pool = allocator;
    }

    /*
    /**********************************************************
    /* Second-level initialization
    /**********************************************************
     */
    
    /**
     * Method called to initialize the buffer with a copy of given data.
     */
    public void setCharsShared(char[] buf, int start, int len) {
        // Despite the name, the data is copied into owned storage, so the caller's array can
        // change afterwards without affecting this buffer.
        _inputBuffer = null;
        _inputStart = -1; // indicates shared buffer not used
        _inputLen = 0;
        cached = null;
        cached_chars = null;

        // Clearing segments keeps the current active buffer for reuse; a buffer is allocated only
        // if none exists yet, sized for at least len chars.
        if (segmented)
            clearSegments();
        else if (buffer == null)
            buffer = allocChars(len);
        
        // Content starts empty so that appendChars writes from index 0; if len exceeds the buffer,
        // appendChars spills into new segments.
        segmented_len = 0;
        position = 0;

        appendChars(buf, start, len);
    }

    /**
     * Convenience method for copying contents to a new, standalone
     * non-recycled char array.
     *
     * @return Result char array that has actual contents copied
     */
    private char[] buildChars()
    {
        // A cached String is checked first because setString keeps its content only there.
        if (cached != null) return cached.toCharArray();
        int start = _inputStart;
        // In shared mode exactly len chars are copied from start, so start 4 with len 3 copies
        // indices 4 to 6.
        if (start >= 0) {
            int len = _inputLen;
            if (len < 1) return EMPTY_CHARS;
            if (start == 0)
                return Arrays.copyOf(_inputBuffer, len);
            else
                return Arrays.copyOfRange(_inputBuffer, start, len + start);
        }
        // Owned content totals segmented_len plus position; each segment is copied at its full
        // array length, which is how segmented_len counted it, and then the first position chars
        // of the active buffer follow.
        int size = length();
        if (size < 1) return EMPTY_CHARS;

        int offset = 0;
        char[] result = newChars(size);
        if (segments != null) {
            for (int i = 0, len = segments.size(); i < len; ++i) {
                char[] curr = (char[]) segments.get(i);
                int currLen = curr.length;
                System.arraycopy(curr, 0, result, offset, currLen);
                offset += currLen;
            }
        }
        System.arraycopy(buffer, 0, result, offset, position);
        return result;
    }

    /**
     * Returns the currently buffered text as a String, caching the result.
     *
     * @return Currently buffered text segment as a String
     */
    public String getString()
    {
        // Any cached Strings or char arrays?
        if (cached != null)
            return cached;
        // Turns the cached chars into a String once, so later calls return the same String.
        if (cached_chars != null) {
            cached = new String(cached_chars);
            return cached;
        }

        // Either pre-shared buffer?
        if (_inputStart >= 0) {
            // An empty shared range yields "" and caches it.
            if (_inputLen < 1)
                return cached = "";
            cached = new String(_inputBuffer, _inputStart, _inputLen);
            return cached;
        }
        
        // One or more segments;
        int segLen = segmented_len;
        int currLen = position;
        
        // With no segments, the active buffer alone holds the content.
        if (segLen == 0) { // only currently active segment?
            // Let's not change state, just construct String:
            cached = (currLen != 0) ? new String(buffer, 0, currLen) : "";
            return cached;
        }
        // Nope, multiple segments to concatenate:
        StringBuilder sb = new StringBuilder(segLen + currLen);
        if (segments != null) {
            for (int i = 0, len = segments.size(); i < len; ++i) {
                char[] curr = (char[]) segments.get(i);
                int csize = curr.length;
                sb.append(curr, 0, csize);
            }
        }
        sb.append(buffer, 0, position);
        return cached = sb.toString();
    }

    /**
     * Builds a standalone copy once and caches it; later calls return that same array until the
     * content changes, so changes a caller makes to it show up in those later results.
     */
    public char[] getChars()
    {
        if (cached_chars != null)
            return cached_chars;

        char[] result = buildChars();
        cached_chars = result;
        return result;
    }

    /**
     * Offset to use with getRawChars: the shared start in shared mode, otherwise 0, because every
     * other returned array begins its content at index 0.
     */
    public int getStart() {
        return _inputStart < 0 ? 0 : _inputStart;
    }

    /**
     * Returns the array holding the content, copying only when it must; read it from getStart for
     * length chars. In unsegmented owned mode this is the active buffer itself, which can be
     * longer than the content.
     */
    public char[] getRawChars() {
        if (_inputStart >= 0) {
            return _inputBuffer;
        }
        if (cached_chars != null)
            return cached_chars;

        if (cached != null) { // already has Strings, need new array

            return cached_chars = cached.toCharArray();
        }

        if (!segmented) {
            return (buffer == null) ? EMPTY_CHARS : buffer;
        }
        // Segmented content has no single backing array, so a joined copy is built and cached.
        return getChars();
    }
    
    /*
    /**********************************************************
    /* Methods for other classes
    /**********************************************************
     */
    
    /**
     * Method called to clear out any content text buffer may have, and
     * initializes buffer to use non-shared data.
     */
    public void reset()
    {
        // Keeps the active buffer for reuse; only releaseBuffers hands it back to the pool.
        _inputStart = -1; // indicates shared buffer not used
        position = 0;
        _inputLen = 0;
        _inputBuffer = null;
        cached = null;
        cached_chars = null;

        // And then reset internal input buffers, if necessary:
        if (segmented) {
            clearSegments();
        }
    }

    /**
     * Called only while segmented is true, which growBuffer and moveToNewBuffer set after creating
     * the list, so segments is non-null here.
     */
    private void clearSegments() {
        segmented = false;
        segments.clear();
        position = 0;
        segmented_len = 0;
    }

    /**
     * Stores a reference to the caller's array without copying, so that range must stay unchanged
     * while it is read or until an append copies it.
     */
    public void setRange(char[] buf, int offset, int len)
    {
        cached = null;
        cached_chars = null;

        _inputBuffer = buf;
        _inputStart = offset;
        _inputLen = len;

        // Segmented as well? Shouldn't be if this was called, but let's make sure
        if (segmented) {
            clearSegments();
        }
    }

    /**
     * The content then lives only in cached; length and getString read it from there.
     */
    public void setString(String string) {
        _inputBuffer = null;
        _inputStart = -1;
        _inputLen = 0;
        cached = string;
        cached_chars = null;
        if (segmented) {
            clearSegments();
        }
        position = 0;
    }

    /**
     * Accessor that indicates number of characters in this buffer.
     */
    public int length()
    {
        // The shared range is checked first; the caches are checked before owned storage because
        // setString leaves only a cached String.
        if (_inputStart >= 0) return _inputLen;
        if (cached_chars != null) return cached_chars.length;
        if (cached != null) return cached.length();
        return segmented_len + position;
    }
    
    public void append(char c)
    {
        // Since we could have shared buffer, better ensure needs are met:
        if (_inputStart >= 0) {
            // Copies the shared range into owned storage, with 16 chars to spare, before the
            // write.
            prepareAppend(16);
        }
        cached = null;
        cached_chars = null;
        char[] buf = buffer;
        // A full buffer is pushed as a segment, and writing continues at index 0 of a new one.
        if (position >= buf.length) {
            growBuffer(1);
            // The local copy must be refreshed because growBuffer replaced the buffer field.
            buf = buffer; // if copy situation, need to refresh
        }
        buf[position++] = c;
    }

    public void appendChars(char[] c, int start, int len)
    {
        if (_inputStart >= 0) {
            prepareAppend(len);
        }
        cached = null;
        cached_chars = null;
        char[] buf = buffer;
        
        // Room left in the active buffer. For example, with a 1000-char buffer at position 990 and
        // len 2500, 10 chars fit here, 1500 go into the next buffer and the last 990 go into a
        // 2250-char one.
        int max = buf.length - position;
        if (max >= len) {
            System.arraycopy(c, start, buf, position, len);
            position += len;
            return;
        }

        // position is not advanced after this partial copy, because growBuffer next pushes the now
        // full buffer at its full length and resets position to 0.
        if (max > 0) { // has room for a part?
            System.arraycopy(c, start, buf, position, max);
            start += max;
            len -= max;
        }
        
        while (true) {
            // After growBuffer, position is 0, so each pass writes from the start of the new
            // buffer.
            growBuffer(len);
            int amount = Math.min(buffer.length, len);

            System.arraycopy(c, start, buffer, 0, amount);
            position += amount;
            len -= amount;
            if (len <= 0) break;
            start += amount;
        }
    }
    
    /**
     * Method that can be used to quickly copy contents from given
     * String into an internal buffer. Will grow buffer as necessary.
     */
    public void appendString(String src, int start, int len)
    {
        // Since we could have shared buffer, better ensure needs are met:
        if (_inputStart >= 0) {
            // Copies a shared range into owned storage first, reserving room for len more chars.
            prepareAppend(len);
        }
        cached = null;
        cached_chars = null;
        
        char[] buf = buffer;
        int max = buf.length - position;
        
        if (max >= len) {
            src.getChars(start, start + len, buf, position);
            position += len;
            return;
        }

        // As in appendChars, position stays unchanged here; the next growBuffer counts the filled
        // buffer at its full length.
        if (max > 0) { // has room for a part?
            src.getChars(start, start + max, buf, position);
            
            start += max;
            len -= max;
        }

        while (true) {
            growBuffer(len);
            int amount = Math.min(buffer.length, len);

            src.getChars(start, start + amount, buffer, 0);
            position += amount;
            len -= amount;
            if (len <= 0) break;
            start += amount;
        }
    }

    /**
     * Parses the buffered text as a BigDecimal.
     */
    public BigDecimal toBigDecimal()
    {
        // Parses from an existing array when one holds the whole content: the cached chars, the
        // shared range, or the active buffer when there are no segments. Only segmented content is
        // joined through getChars.
        if (cached_chars != null) {
            return NumericParser.parseBigDecimal(cached_chars);
        }
        if (_inputStart >= 0 && _inputBuffer != null) {
            return NumericParser.parseBigDecimal(_inputBuffer, _inputStart, _inputLen);
        }
        if (segmented_len == 0 && buffer != null && cached == null) {
            return NumericParser.parseBigDecimal(buffer, 0, position);
        }
        return NumericParser.parseBigDecimal(getChars());
    }

    public double toDouble()
    {
        // Goes through getString, which also caches the String.
        return NumericParser.parseDouble(getString());
    }

    public int toInt(boolean neg)
    {
        // When neg is true, the first char is taken as the sign and skipped, and the result is
        // negated; for example, "-42" at start 0 with len 3 parses "42" from offset 1 with length
        // 2 and returns -42.
        if (_inputStart >= 0 && _inputBuffer != null) {
            if (neg) {
                return -NumericParser.parseInt(_inputBuffer, _inputStart + 1, _inputLen - 1);
            }
            return NumericParser.parseInt(_inputBuffer, _inputStart, _inputLen);
        }
        // In owned mode only the active buffer is read, from index 0 up to position.
        if (neg) {
            return -NumericParser.parseInt(buffer, 1, position - 1);
        }
        return NumericParser.parseInt(buffer, 0, position);
    }

    public long toLong(boolean neg)
    {
        // Same sign handling as toInt: when neg is true, one char is skipped and the parsed value
        // is negated.
        if (_inputStart >= 0 && _inputBuffer != null) {
            if (neg) {
                return -NumericParser.parseLong(_inputBuffer, _inputStart + 1, _inputLen - 1);
            }
            return NumericParser.parseLong(_inputBuffer, _inputStart, _inputLen);
        }
        if (neg) {
            return -NumericParser.parseLong(buffer, 1, position - 1);
        }
        return NumericParser.parseLong(buffer, 0, position);
    }

    @Override
    public String toString()
    {
        return getString();
    }

    /**
     * Method called to make sure that buffer is not using shared input buffer;
     * if it is, it will copy such contents to private buffer.
     */
    private void prepareAppend(int needed)
    {
        // The fields are cleared first, while the locals still hold the range for the copy below.
        int len = _inputLen;
        _inputLen = 0;
        char[] inputBuf = _inputBuffer;
        _inputBuffer = null;
        int start = _inputStart;
        _inputStart = -1;  // marked as not kept any more

        // Need to expand? (or actually, copy)
        int minAlloc = needed + len;
        char[] buf = buffer;
        if (buf == null || minAlloc > buf.length) {
            buffer = allocChars(minAlloc);
        }

        if (len > 0) {
            System.arraycopy(inputBuf, start, buffer, 0, len);
        }

        // The copied text becomes the whole owned content, and position 30 in that example lets
        // the next append continue right after it.
        segmented_len = 0;
        position = len;
    }

    /**
     * Method called when current segment is full, to allocate new segment.
     */
    private void growBuffer(int needNewLen)
    {
        // Pushes the current buffer whole as a segment and starts an empty one; the new size
        // depends only on the current length.
        if (segments == null) {
            segments = new ArrayList();
        }

        char[] curr = buffer;
        segmented = true;
        segments.add(curr);
        segmented_len += curr.length;
        position = 0;
        int currLen = curr.length;

        // Let's grow by 50% by default
        int newLen = currLen + (currLen >> 1);
        // but keep it between 1000 and 256k chars
        if (newLen < 1000) {
            newLen = 1000;
        } else if (newLen > 256 * 1024) {
            newLen = 256 * 1024;
        }
        buffer = newChars(newLen);
    }

    /**
     * Same growth as growBuffer, but returns the new active buffer for the caller to write into
     * directly, tracking its own position through setPosition. The pushed array counts at full
     * length, so it must be full for length to be right.
     */
    public char[] moveToNewBuffer() {
        if (segments == null) {
            segments = new ArrayList();
        }

        segmented = true;
        segments.add(buffer);
        int currLen = buffer.length;
        segmented_len += currLen;
        position = 0;

        // Let's grow by 50% by default
        int newLen = currLen + (currLen >> 1);
        // but keep it between 1000 and 256k chars
        if (newLen < 1000) {
            newLen = 1000;
        } else if (newLen > 256 * 1024) {
            newLen = 256 * 1024;
        }
        return buffer = newChars(newLen);
    }

    /*
    /**********************************************************
    /* Standard methods:
    /**********************************************************
     */

    public int getPosition() {
        return position;
    }

    /**
     * Marks how many chars of the active buffer are content after direct writes; the caches are
     * not cleared here.
     */
    public void setPosition(int pos) {
        position = pos;
    }

    /**
     * Clears all content as reset does and returns the active buffer for direct writing from index
     * 0; allocChars(0) yields at least 1000 chars when there is no pool.
     */
    public char[] getReusableBuffer() {
        _inputStart = -1;
        position = 0;
        _inputLen = 0;
        _inputBuffer = null;
        cached = null;
        cached_chars = null;

        if (segmented) {
            clearSegments();
        }
        if (buffer == null) {
            buffer = allocChars(0);
        }
        return buffer;
    }

    /**
     * Returns an owned buffer with at least one free slot at position.
     */
    public char[] ensureWritableBuffer() {
        if (_inputStart >= 0) {
            // A shared range is copied into owned storage with one extra slot.
            prepareAppend(1);
        } else {
            if (buffer == null) {
                buffer = allocChars(0);
            } else if (position >= buffer.length) {
                growBuffer(1);
            }
        }
        return buffer;
    }

    /**
     * Allocates a buffer, from the pool if there is one.
     */
    private char[] allocChars(int minSize)
    {
        if (pool != null) {
            // The same first argument is passed to pool.recycle in releaseBuffers, so both calls
            // use the same kind of pooled array.
            return pool.allocate(2, minSize);
        } else {
            return newChars(Math.max(minSize, 1000));
        }
    }

    private char[] newChars(int size) {
        return new char[size];
    }

    /**
     * Clears contents and hands the active buffer back to the pool, if any.
     */
    public void releaseBuffers() {
        // Without a pool, the contents are only cleared and the buffer stays in place.
        if (pool == null) {
            reset();
        } else if (buffer != null) {
            // reset runs before the hand-off; buffer is then set to null so that this object no
            // longer refers to the recycled array.
            reset();
            char[] buf = buffer;
            buffer = null;
            pool.recycle(2, buf);
        }
    }

}
