/*
 * Picks the keyword record and the NeuralTag that best match a piece of text. open() reuses one
 * WordSuggester but builds a new WordSuggestion each time, and all the work happens in that
 * constructor. Every keyword record is scored against the text and every tag evaluates the text.
 * Then the records are ranked, their ties are narrowed and the tags are ranked. Scores build up
 * through setScore on the record objects themselves, and the getters only read the resulting best
 * lists.
 */
package com.comm.neural;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.KeywordDatabase;
import com.lib.with.ctil.KeywordParser;
import com.lib.with.util.ComparatorUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.util.ValueFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WordSuggester {

	private static WordSuggester instance;

	private WordSuggester() {
	}

	private WordSuggestion newSession(Context c, String text) {
		return new WordSuggestion(c, text);
	}

	public static WordSuggestion open(Context c, String text) {
		if (instance == null) {
			instance = new WordSuggester();
		}
		return instance.newSession(c, text);
	}

	public static class WordSuggestion {

		private ArrayList<KeywordDatabase.KeywordRecord> items;
		private ArrayList<KeywordDatabase.KeywordRecord> bestItems;
		private ArrayList<NeuralTag> tags;
		private ArrayList<NeuralTag> bestTags;
		private String text;

		private WordSuggestion(Context c, String text) {
			this.text = text;
			items = RecordStore.get(c).keywords().getAll();
			tags = NeuralTag.loadAll();
			for (int i = 0; i < items.size(); i++) {
				scoreItem(i, items.get(i));
			}
			for (int i = 0; i < tags.size(); i++) {
				tags.get(i).evaluate(text);
			}
			// The order matters: refineItems works on the bestItems list that rankItems has just
			// built.
			rankItems();
			refineItems();
			rankTags();
		}

		private void rankTags() {
			bestTags = new ArrayList<>();
			Collections.sort(tags, new Comparator<NeuralTag>() {
				@Override
				public int compare(NeuralTag v1, NeuralTag v2) {
					return ComparatorUtil.of(v1.getScore(), v2.getScore()).result();
				}
			});
			// Keeps the leading run of sorted tags whose score equals the first one's and stops at
			// the first score below 1.0. If the first tag scores under 1.0, bestTags stays empty
			// and getBestTag returns null.
			for (int i = 0; i < tags.size(); i++) {
				if (tags.get(i).getScore() < 1.0) {
					break;
				}
				if (i == 0 || tags.get(i - 1).getScore() == tags.get(i).getScore()) {
					bestTags.add(tags.get(i));
				} else {
					break;
				}
			}
		}

		private void rankItems() {
			Collections.sort(items, new Comparator<KeywordDatabase.KeywordRecord>() {
				@Override
				public int compare(KeywordDatabase.KeywordRecord v1, KeywordDatabase.KeywordRecord v2) {
					return ComparatorUtil.of(v1.getScore(), v2.getScore()).result();
				}
			});
			bestItems = new ArrayList<>();
			// Unlike rankTags there is no 1.0 floor here, so bestItems has at least one record
			// whenever any exist, even at score 0.
			for (int i = 0; i < items.size(); i++) {
				if (i == 0 || items.get(i - 1).getScore() == items.get(i).getScore()) {
					bestItems.add(items.get(i));
				} else {
					break;
				}
			}
		}

		// Breaks ties among the best items by matching ever shorter prefixes of each word.
		private void refineItems() {
			if (bestItems.size() > 1) {
				ArrayList<String> splits = StringUtil.of(text).split(" ");
				boolean changed;
				for (int s = 0; s < splits.size(); s++) {
					String split = splits.get(s);
					// Prefixes shrink one character at a time down to length 2, so "apple" tries
					// "apple", "appl", "app" and "ap". Each try adds 0.1 to a tied item for every
					// keyword exactly equal to the prefix.
					while (split.length() > 1) {
						for (int i = 0; i < bestItems.size(); i++) {
							boostItem(i, split, bestItems.get(i));
						}
						changed = false;
						for (int j = 0; j < bestItems.size(); j++) {
							if (j + 1 < bestItems.size()) {
								if (bestItems.get(j).getScore() != bestItems.get(j + 1).getScore()) {
									changed = true;
									break;
								}
							}
						}
						// A score difference ends only this word's prefix loop; later words still
						// boost the items.
						if (changed) {
							break;
						}
						split = split.substring(0, split.length() - 1);
					}
				}
				Collections.sort(bestItems, new Comparator<KeywordDatabase.KeywordRecord>() {
					@Override
					public int compare(KeywordDatabase.KeywordRecord v1, KeywordDatabase.KeywordRecord v2) {
						return ComparatorUtil.of(v1.getScore(), v2.getScore()).result();
					}
				});
				ArrayList<KeywordDatabase.KeywordRecord> nBestItems = new ArrayList<>();
				for (int j = 0; j < bestItems.size(); j++) {
					// Records below 1.0 are dropped here, so bestItems can end up empty even
					// though it held several entries.
					if (bestItems.get(j).getScore() < 1.0) {
						break;
					}
					if (j == 0 || bestItems.get(j - 1).getScore() == bestItems.get(j).getScore()) {
						nBestItems.add(bestItems.get(j));
					} else {
						break;
					}
				}
				bestItems = nBestItems;
			}
		}

		private void boostItem(int pos, String str, KeywordDatabase.KeywordRecord item) {
			ArrayList<String> words = KeywordParser.of(item.getKeywords()).toList();
			for (int i = 0; i < words.size(); i++) {
				// Parsing stops at the first invalid word, whereas scoreItem skips invalid words
				// and keeps going.
				if (ValueFilter.isValid(words.get(i))) {
					if (str.equals(words.get(i))) {
						item.setScore(item.getScore() + 0.1);
					}
				} else {
					break;
				}
			}
			bestItems.set(pos, item);
		}

		private void scoreItem(int pos, KeywordDatabase.KeywordRecord item) {
			ArrayList<String> words = KeywordParser.of(item.getKeywords()).toList();
			for (int i = 0; i < words.size(); i++) {
				if (ValueFilter.isValid(words.get(i))) {
					// This is a substring test. With text "red apple pie" and words apple, pie and
					// cake, the score rises by 2.0.
					if (text.contains(words.get(i))) {
						item.setScore(item.getScore() + 1.0);
					}
				}
			}
			items.set(pos, item);
		}

		public KeywordDatabase.KeywordRecord getBestItem() {
			if (bestItems.size() > 0) {
				return bestItems.get(0);
			}
			return null;
		}

		public NeuralTag getBestTag() {
			if (bestTags.size() > 0) {
				return bestTags.get(0);
			}
			return null;
		}

		public String getText() {
			return text;
		}

	}

}
