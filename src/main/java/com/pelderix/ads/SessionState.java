/*
 * Holds per-session ad settings: maps of parameters, ad specs keyed by number, creatives keyed by
 * name and labels keyed by config key, plus plain integer and boolean settings. Each map setter
 * replaces a whole map at once, and all but the creative map are wrapped in read-only views.
 * Lookups return null rather than throwing. setFlags decodes a bit field into three booleans, so
 * flags must go through it for those booleans to stay in step.
 */
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class SessionState {

	private boolean isFlagOne;

	private Map<String, String> params;
	private Map<Integer, AdSpec> items;
	private Map<String, AdCreative> tags;
	private Map<ConfigKeys, String> labels;
	private boolean isFlagTwo;
	private int flags;
	private int limit;
	private int count;
	private int offset;
	private int size;
	private boolean active;
	private boolean isFlagZero;
	private int width;
	private int depth;
	private int timeout;
	private int capacity;
	private int threshold;
	private int height;
	private boolean enabled;

	/**
	 * Starts every map empty and immutable so getters and lookups work, giving empty maps or null,
	 * before any setter runs.
	 */
	public SessionState() {
		params = Collections.emptyMap();
		items = Collections.emptyMap();
		tags = Collections.emptyMap();
		labels = Collections.emptyMap();
	}

	public Map<String, String> getParams() {
		Map<String, String> result = params;
		return result;
	}

	public void setParams(Map<String, String> paramMap) {
		// The read-only view still shows later changes made through the caller's own map; a null
		// argument makes unmodifiableMap throw NullPointerException.
		params = Collections.unmodifiableMap(paramMap);
	}

	public Map<Integer, AdSpec> getItems() {
		Map<Integer, AdSpec> result = items;
		return result;
	}

	public void setItems(Map<Integer, AdSpec> itemMap) {
		items = Collections.unmodifiableMap(itemMap);
	}

	public void setLabels(Map<ConfigKeys, String> labelMap) {
		labels = Collections.unmodifiableMap(labelMap);
	}

	// Returns null when the id is not a number
	public AdSpec findItem(String id) {
		AdSpec result;
		// A missing key also gives null; "42" looks up key 42, while "4x" or " 42" makes parseInt
		// throw, which the catch turns into null.
		try {
			result = items.get(Integer.parseInt(id));
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	public void setThreshold(final int threshold) {
		this.threshold = threshold;
	}

	public AdCreative findTag(String name) {
		AdCreative result = null;
		try {
			result = tags.get(name);
		} catch (Exception e) {
			return result;
		}
		return result;
	}

	public void setTags(Map<String, AdCreative> tagMap) {
		// Stored as given, without a read-only wrapper, so callers holding the map can still
		// change it.
		tags = tagMap;
	}

	public int getSize() {
		int result = size;
		return result;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getLabel(ConfigKeys key) {
		String result = labels.get(key);
		return result;
	}

	public int getWidth() {
		int result = width;
		return result;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		int result = height;
		return result;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setFlags(int flags) {
		this.flags = flags;
		// The field must be assigned first because hasFlag reads it; for example flags = 5 (binary
		// 101) makes bits 0 and 2 true and bit 1 false.
		isFlagZero = hasFlag(0);
		isFlagOne = hasFlag(1);
		isFlagTwo = hasFlag(2);
	}

	private boolean hasFlag(int bit) {
		boolean result;
		// The mask is 1 shifted left by bit, so bit 2 tests the value 4.
		if ((flags & (1 << bit)) != 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public int getOffset() {
		int result;
		{
			result = offset;
		}
		return result;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getCount() {
		int result = count;
		return result;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isActive() {
		boolean result = active;
		return result;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEnabled() {
		boolean result = enabled;
		return result;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	public int getTimeout() {
		int result = timeout;
		return result;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getDepth() {
		int result = depth;
		return result;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getLimit() {
		int result;
		{
			result = limit;
		}
		return result;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
}
