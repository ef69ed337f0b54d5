/*
 * Root object holding a version, default 1, and templates keyed by string, kept in insertion
 * order.
 */
package dev.dorrelix.sulker.template;

import java.util.LinkedHashMap;
import java.util.Map;

public class TemplateFile {
	public int version = 1;
	public Map<String, ShulkerTemplate> templates = new LinkedHashMap<>();
}
