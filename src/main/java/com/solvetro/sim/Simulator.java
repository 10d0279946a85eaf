/*
 * Finds where the letters of each word of a pattern sit in a grid of cells. A caller gets a fresh
 * Matcher from getInstance, loads the grid with setup or setupFromItems, and then calls match.
 * match builds one Candidate per word by scanning the cells, and keeps the candidates that
 * MatchFinder accepts for the grid size. The getters then read the grid, the kept candidates and
 * the collected indices.
 */
package com.solvetro.sim;

import com.solvetro.act.GridBodyFactory;
import com.lib.with.ctil.IndexUtil;
import com.lib.with.ctil.TextAccess;
import com.lib.with.ctil.WordSource;
import com.lib.with.ctil.WordUtil;
import com.lib.with.gix.Cell;
import com.lib.with.gix.MatchFinder;
import com.lib.with.util.CollectionUtil;

import java.util.ArrayList;

public class Simulator
{
	/**
	 * Created on the first request and reused after that; it exists because Matcher is an inner
	 * class and needs an enclosing Simulator instance.
	 */
	private static Simulator instance;
	private Simulator(){}
	private Matcher newMatcher() {return new Matcher();}
	/**
	 * Callers never share matcher state: rows, cols, cells and results belong to the Matcher
	 * returned here.
	 */
	public static Matcher getInstance()
	{
		if(instance==null) instance=new Simulator();
		return instance.newMatcher();
	}

	public static class Candidate
	{
		ArrayList<Integer> indices = new ArrayList<>();
		String text;
		public Candidate(String text) {this.text = text;}
		public Candidate addIndex(int index) {indices.add(index); return this;}
		public ArrayList<Integer> getIndices() {return indices;}
		public String getIndexString() {return IndexUtil.of(indices).join();}
		public String getText() {return text;}
		/**
		 * A letter with no matching cell adds no index, so the index count falls short of the
		 * word's character length and this returns false.
		 */
		public boolean isComplete() {return text.length() == indices.size();}
		public boolean matchesRange(int rows, int cols) {return MatchFinder.of(rows, cols).matches(indices);}
	}
	public class Matcher
	{
		int rows, cols;
		ArrayList<Cell> cells;
		ArrayList<Candidate> results;
		ArrayList<Integer> indices;
		private Matcher() {}

		// Collects, for each letter of the word, the index of the first cell holding that letter
		private Candidate buildCandidate(String word)
		{
			Candidate candidate=new Candidate(word);
			TextAccess.Letters parts=TextAccess.of(word);
			// A repeated letter maps to the same cell each time: with A at cell indices 4 and 9,
			// the word AA gives 4, 4 and never 4, 9.
			for (int i=0; i<parts.count(); i++)
				for (int j=0; j<cells.size(); j++)
					if(CollectionUtil.isEqual(cells.get(j).getLetter(), parts.get(i)))
					{candidate.addIndex(cells.get(j).getIndex()); break;}
			return candidate;
		}
		public Matcher setup(int rows, int cols, ArrayList<Cell> cells) {this.rows = rows; this.cols = cols; this.cells = cells; return this;}
		public Matcher setupFromItems(int rows, int cols, ArrayList<GridBodyFactory.GridCellView> items)
		{
			this.rows = rows;
			this.cols = cols;
			this.cells = new ArrayList<>();
			for(int i=0; i<items.size(); i++) cells.add(items.get(i).getItem());
			return this;
		}
		public boolean match(String pattern)
		{
			// Both lists are replaced on every call, so nothing from an earlier pattern carries
			// over; cells must already be set, since buildCandidate reads cells.size().
			results = new ArrayList<>();
			indices = new ArrayList<>();
			ArrayList<String> words = WordUtil.of(pattern).getWords();
			for (int i=0; i<words.size(); i++)
			{
				Candidate candidate=buildCandidate(words.get(i));
				// Stops at the first word that is not fully found and returns false, leaving
				// results and indices with only the earlier words; for the words CAT and DOG,
				// where DOG lacks a letter, only CAT's data remains.
				if(!candidate.isComplete()) return false;
				if(candidate.matchesRange(rows, cols)) results.add(candidate);
				// Indices are collected for every complete word, including words that MatchFinder
				// rejected and left out of results.
				indices.addAll(candidate.getIndices());
			}
			return true;
		}
		public ArrayList<Candidate> getResults() {return results;}
		public ArrayList<Cell> getCells() {return cells;}
		public ArrayList<Integer> getIndices() {return indices;}
		public String getIndexString() {return IndexUtil.of(indices).join();}
		public boolean isBlank(String pattern) {return CollectionUtil.isEmpty(WordSource.of(pattern).getText());}
	}
}
