/*
 * Splits a word list into groups of a fixed size. A word joins a group unless one of its parts
 * equals a word already there. GroupingTask takes words from the end of its remaining list, moves
 * each one the current WordGroup accepts, and once the group reaches size stores it and starts a
 * new one. Words that fit nowhere stay in remaining, and a group that cannot be filled stays in
 * current without being stored.
 */
package com.solvetro.sim;

import com.lib.with.ctil.ListCopier;
import com.lib.with.ctil.TextAccess;
import com.lib.with.ctil.WordUtil;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.ListUtil;

import java.util.ArrayList;

public class WordGrouper
{
    private static WordGrouper instance;

    private WordGrouper() { }

    private GroupingTask newTask() { return new GroupingTask(); }

    public static GroupingTask getInstance()
    {
        if (instance == null)
        {
            instance = new WordGrouper();
        }
        return instance.newTask();
    }

    public static class WordGroup
    {
        ArrayList<String> words;
        int limit;

        public WordGroup(int limit)
        {
            this.words = new ArrayList<>();
            this.limit = limit;
        }

        /**
         * Adds name unless one of its parts equals a word already in the group, checked against a
         * copy of the list; the limit is not checked here, since fillGroups stops at isFull.
         */
        public boolean tryAdd(String name)
        {
            boolean result = false;
            ArrayList<String> words = ListCopier.of(this.words).copy();
            if(!CollectionUtil.containsAny(TextAccess.of(name).parts(), words))
            {
                this.words.add(name);
                result = true;
            }
            return result;
        }

        public int getLimit() { return limit; }

        public ArrayList<String> getWords() { return words; }

        public String join() { return WordUtil.fromList(words).toText(); }

        public boolean contains(String name) { return CollectionUtil.contains(name, words); }

        /**
         * Uses equality, so a group set past its limit through setWords never reports full.
         */
        public boolean isFull() { return limit == words.size(); }

        public void setLimit(int limit) { this.limit = limit; }

        public void setWords(ArrayList<String> words) { this.words = words; }
    }

    public class GroupingTask
    {
        int size;
        ArrayList<String> remaining;
        ArrayList<WordGroup> groups;
        WordGroup current;
        private GroupingTask() { }

        /**
         * Example with size 2 and remaining [a, b, c]: c then b fill the first group, which is
         * stored; one word is left, fewer than size, so it stops.
         */
        private void fillGroups()
        {
            if(remaining.size() < size) return;
            if(current == null)
            {
                current = new WordGroup(size);
            }

            boolean groupFull = false;
            // Iterating from the end lets remove(i) run without shifting the words still to be
            // visited.
            for(int i = remaining.size() - 1; i >= 0; i--)
            {
                if(current.tryAdd(remaining.get(i)))
                {
                    remaining.remove(i);
                }
                if(current.isFull())
                {
                    groupFull = true;
                    break;
                }
            }

            if(groupFull)
            {
                groups.add(current);
                current = null;
                fillGroups();
            }
        }

        /**
         * Resets groups and any unfinished group, and takes remaining from the given words. Call
         * this before run.
         */
        public GroupingTask configure(int size, ArrayList<String> words)
        {
            this.size = size;
            this.remaining = ListUtil.of(words).toList();
            this.groups = new ArrayList<>();
            this.current = null;
            return this;
        }

        /**
         * Afterwards remaining holds the words left over, and getGroups returns only the completed
         * groups.
         */
        public GroupingTask run()
        {
            fillGroups();
            return this;
        }

        public ArrayList<WordGroup> getGroups()
        {
            return groups;
        }



    }
}
