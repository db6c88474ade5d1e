/*
 * Immutable message holding a repeated field 1 of ItemMessage values, with a parsing constructor,
 * a cached wire size and a copy-on-write Builder. Parsing stores every field-1 item in a fresh
 * list, passes every other nonzero tag to k, and stops at tag 0 or when k returns false. Writing
 * emits each item as field 1 and then the unknown fields. A built message shares its item list
 * with its builder, and bit 0x1 tells the builder whether it must copy before appending.
 */
package proto.messages;

import java.util.List;

public final class RepeatedMessage extends j4.i_2 implements j4.q_2 {
  private RepeatedMessage(j4.i_2.b_2 builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  /**
   * Used only for DEFAULT_INSTANCE: it skips parsing, and the static block then sets items to the
   * empty list.
   */
  private RepeatedMessage(boolean noInit) { this.unknownFields = j4.d_2.a; }

  private static final RepeatedMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RepeatedMessage(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static RepeatedMessage getDefaultInstance() { return DEFAULT_INSTANCE; }

  private final j4.d_2 unknownFields;
  private RepeatedMessage(
      j4.e_2 input,
      j4.g_2 extensionRegistry)
      throws j4.k_2 {
    initFields();
    // Bit 0x1 records that items now points to a list that this parse created and can still
    // change.
    int mutableBitField0 = 0;
    j4.d_2.b_2 unknownFields =
        j4.d_2.q();
    j4.f_2 output =
        j4.f_2.I(unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.J();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Java matches case 10 wherever it sits, so this default handles only tags other than 0
          // and 10.
          default: {
            if (!k(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Field 1, length-delimited: one item message.
          case 10: {
            // Tag 10 is (1 << 3) | 2, so only the first such field allocates the list and later
            // ones append to it.
            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
              items = new java.util.ArrayList<ItemMessage>();
              mutableBitField0 |= 0x00000001;
            }
            items.add(input.t(ItemMessage.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (j4.k_2 e) {
      // The exception is rethrown after a call that is given this partially parsed message, and an
      // IOException is wrapped in j4.k_2 the same way.
      throw e.i(this);
    } catch (java.io.IOException e) {
      throw new j4.k_2(
          e.getMessage()).i(this);
    } finally {
      // This runs even when parsing fails, so a partial message still gets an unmodifiable list
      // and its unknown fields; if no item was read, items keeps the empty list from initFields.
      if (((mutableBitField0 & 0x00000001) == 0x00000001)) {
        items = java.util.Collections.unmodifiableList(items);
      }
      try {
        output.H();
      } catch (java.io.IOException e) {
      } finally {
        this.unknownFields = unknownFields.i();
      }
      g();
    }
  }
  private List items;

  public static j4.r_2 PARSER =
      new j4.b_2() {
    @Override
    public RepeatedMessage a(
        j4.e_2 input,
        j4.g_2 extensionRegistry)
        throws j4.k_2 {
      return new RepeatedMessage(input, extensionRegistry);
    }
  };

  private void initFields() {
    items = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 1 true and 0 false; this class always stores 1, so build never
   * throws.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(j4.f_2 output) {
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      output.c0(1, (j4.p_2) items.get(i));
    }
    output.h0(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks an uncomputed size; once computed, the cached sum of all item sizes plus the
    // unknown fields is returned.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += j4.f_2
        .r(1, (j4.p_2) items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public int getItemsCount() {
    return items.size();
  }

  public List getItemsList() {
    return items;
  }

  public static Builder newBuilder() { return Builder.create(); }
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder(RepeatedMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() { return newBuilder(this); }

  public static final class Builder extends
      j4.i_2.b_2
      implements j4.q_2 {
    public RepeatedMessage.Builder clone() {
      // buildPartial freezes this builder's list, so the clone and this builder share it until one
      // of them copies on its next addition.
      return create().mergeFrom(buildPartial());
    }

    public RepeatedMessage build() {
      RepeatedMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw j4.a_2.a_3.b(result);
      }
      return result;
    }

    public RepeatedMessage buildPartial() {
      RepeatedMessage result = new RepeatedMessage(this);
      // The message takes the builder's list itself; clearing bit 0x1 makes the builder copy
      // before its next change, so the message's list is never modified.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        items = java.util.Collections.unmodifiableList(items);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    @Override
    public j4.i_2.b_2 d(j4.i_2 other) {
      return mergeFrom((RepeatedMessage) other);
    }

    public RepeatedMessage.Builder mergeFrom(RepeatedMessage other) {
      if (other == RepeatedMessage.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        // An empty builder list adopts the other list without copying; the cleared bit forces a
        // copy before any later append.
        if (items.isEmpty()) {
          items = other.items;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
      }
      this.e(c().c(other.unknownFields));
      return this;
    }

    @Override
    public RepeatedMessage.Builder h(
        j4.e_2 input,
        j4.g_2 extensionRegistry)
        throws j4.k_2 {
      RepeatedMessage parsedMessage = null;
      try {
        parsedMessage = (RepeatedMessage) PARSER.a(input, extensionRegistry);
      } catch (j4.k_2 e) {
        // On failure, the partial message taken from the exception is still merged in finally
        // before the exception propagates.
        parsedMessage = (RepeatedMessage) e.a();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means items is an ArrayList that only this builder holds and can change in
     * place.
     */
    private int bitField0_;

    private List items = java.util.Collections.emptyList();
    private void ensureItemsIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        items = new java.util.ArrayList<ItemMessage>(items);
        bitField0_ |= 0x00000001;
       }
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }
    private static Builder create() {
      return new Builder();
    }
  }
}
