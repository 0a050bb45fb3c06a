/*
 * Maps long keys to objects using two parallel arrays, kept sorted by key over their first size
 * slots and searched with SparseSearch.binarySearch. put appends keys larger than the last one
 * directly and sends all other keys to insert. insert replaces an existing key, reuses a DELETED
 * slot at the insertion point, or shifts entries up to make room. When needsCompaction is set,
 * DELETED entries are squeezed out before growing and before printing. get reports a missing or
 * deleted key as -1L.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray implements Cloneable {

	/**
	 * Sorted ascending in slots 0..size-1; slots past size are spare capacity.
	 */
	public long[] keys;
	public Object[] values;
	public int size;
	/**
	 * When true, slots may hold SparseSearch.DELETED, and compaction runs before the next growth
	 * or print.
	 */
	public boolean needsCompaction;

	public LongSparseArray() {
		// Rounds 80 up to the first value of the form 2^i - 12 and then divides by 8: 80 becomes
		// 116, which gives arrays of 14 slots.
		int initialCapacity = 80;
		for (int i = 4; i < 32; i++)
			if (initialCapacity <= ((1 << i) - 12)) {
				initialCapacity = (1 << i) - 12;
				break;
			}
		this.keys = new long[initialCapacity / 8];
		this.values = new Object[initialCapacity / 8];
	}
	public void put(long key, Long value) {
		int size = this.size;
		// keys past the last one are appended without a search
		if (size == 0 || key > keys[size - 1]) {
			// Compacting first may free enough room that no growth is needed; it updates both the
			// field and the local size.
			if (needsCompaction && size >= keys.length) {
				long[] keys = this.keys;
				Object[] values = this.values;
				int o = 0;
				for (int i = 0; i < size; i++) {
					Object val = values[i];
					if (val != SparseSearch.DELETED) {
						if (i != o) {
							keys[o] = keys[i];
							values[o] = val;
							values[i] = null; // Prevent memory leak
						}
						o++;
					}
				}
				needsCompaction = false;
				this.size = size = o;
			}
			if (size >= keys.length) {
				// Growth uses the same rounding: with 14 entries, (14+1)*8 = 120 rounds up to 244,
				// so the arrays grow to 30 slots.
				int newCapacity = ((size + 1) << 3);
				for (int i = 4; i < 32; i++)
					if (newCapacity <= ((1 << i) - 12)) {
						newCapacity = (1 << i) - 12;
						break;
					}
				keys = Arrays.copyOf(keys, newCapacity / 8);
				values = Arrays.copyOf(values, newCapacity / 8);
			}
			keys[size] = key;
			values[size] = value;
			this.size = size + 1;
			return;
		}
		insert(key, value);
	}
	@Override
	public LongSparseArray clone() {
		LongSparseArray clone = null;
		try {
			clone = (LongSparseArray) super.clone();
			// The arrays are copied so that inserts into the clone don't disturb this map, but the
			// stored values are shared.
			clone.keys = keys.clone();
			clone.values = values.clone();
		} catch (CloneNotSupportedException cnse) {
			throw new AssertionError(cnse);
		}
		return clone;
	}
	public Object get(long key) {
		int i = SparseSearch.binarySearch(keys, size, key);
		Object res;
		// A missing key and a DELETED slot both read as -1L, so a stored -1L can't be told apart
		// from an absent key.
		if (i < 0 || values[i] == SparseSearch.DELETED)
			res = -1L;
		else
			res = values[i];
		return res;
	}
	public void insert(long key, Object value) {
		Object DELETED = SparseSearch.DELETED;
		int i = SparseSearch.binarySearch(keys, size, key);
		if (i >= 0)
			values[i] = value;
		else {
			// Turns a negative search result back into a slot index with ~.
			i = ~i;
			// A DELETED slot exactly at the insertion point is reused without shifting; otherwise
			// the entry is inserted.
			if (i >= size || values[i] != DELETED) {
				if (needsCompaction && size >= keys.length) {
					long[] keys = this.keys;
					Object[] values = this.values;
					int o = 0;
					for (int i2 = 0; i2 < size; i2++) {
						Object val = values[i2];
						if (val != DELETED) {
							if (i2 != o) {
								keys[o] = keys[i2];
								values[o] = val;
								values[i2] = null; // Prevent memory leak
							}
							o++;
						}
					}
					needsCompaction = false;
					size = o;
					// Compaction moves entries, so the insertion point is searched for again.
					i = ~SparseSearch.binarySearch(keys, size, key);
				}
				if (size >= keys.length) {
					// Parses as (1 + size) << 3, the same rounding as in put.
					int n = 1 + size << 3;
					for (int i2 = 4; i2 < 32; i2++)
						if (n <= ((1 << i2) - 12)) {
							n = (1 << i2) - 12;
							break;
						}
				keys = Arrays.copyOf(keys, n / 8);
				values = Arrays.copyOf(values, n / 8);
				}
				if (size - i != 0) {
					// Opens slot i by moving keys i..size-1 one place to the right.
					System.arraycopy(keys, i, keys, i + 1, size - i);
					ArrayCopier.copyInto(values, values, i + 1, i, size);
				}
				keys[i] = key;
				values[i] = value;
				size++;
			} else
				keys[i] = key;
			values[i] = value;
		}
	}
	@Override
	public String toString() {
		StringBuilder buffer;
		Object DELETED = SparseSearch.DELETED;
		// Compacts first, so the printed entries contain no DELETED markers.
		if (needsCompaction) { // compact out deleted entries
			int n = size;
			long[] keys = this.keys;
			Object[] values = this.values;
			int o = 0;
			for (int i = 0; i < n; i++) {
				Object val = values[i];
				if (val != DELETED) {
					if (i != o) {
						keys[o] = keys[i];
						values[o] = val;
						values[i] = null; // Prevent memory leak
					}
					o++;
				}
			}
			needsCompaction = false;
			size = o;
		}
		if (size <= 0)
			buffer = new StringBuilder(2).append('{').append('}');
		else {
			// Allows about 28 characters per entry to limit reallocation.
			buffer = new StringBuilder(size * 28);
			buffer.append('{');
			for (int i = 0; i < size; i++) {
				if (i > 0)
					buffer.append(',').append(' ');
				if (i < 0 || i >= size) {
					Assertions.checkIndex(i);
					return null;
				}
				if (needsCompaction) { // compact out deleted entries
					int n = size;
					long[] keys = this.keys;
					Object[] values = this.values;
					int o = 0;
					for (int i2 = 0; i2 < n; i2++) {
						Object val = values[i2];
						if (val != DELETED) {
							if (i2 != o) {
								keys[o] = keys[i2];
								values[o] = val;
								values[i2] = null; // Prevent memory leak
							}
							o++;
						}
					}
					needsCompaction = false;
					size = o;
				}
				buffer.append(keys[i]).append('=');
				Object value;
				if (i >= 0 && i < size) {
					if (needsCompaction) { // compact out deleted entries
						int n = size;
						long[] keys = this.keys;
						Object[] values = this.values;
						int o = 0;
						for (int i2 = 0; i2 < n; i2++) {
							Object val = values[i2];
							if (val != DELETED) {
								if (i2 != o) {
									keys[o] = keys[i2];
									values[o] = val;
									values[i2] = null; // Prevent memory leak
								}
								o++;
							}
						}
						needsCompaction = false;
						size = o;
					}
					Object res = values[i];
					if (res != this)
						value = res;
					else
					 	value = "(this Map)";
				} else {
					Assertions.checkIndex(i);
					return null;
				}
				buffer.append(value);
			}
			buffer.append('}');
		}
		return buffer.toString();
	}

}
