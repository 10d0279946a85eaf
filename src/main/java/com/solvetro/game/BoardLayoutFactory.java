/*
 * Builds a word puzzle board from a GameRecord and applies player taps to it. setup lays out a
 * grid of cards from the record's rows and cols, and turns each column into a BoardLine. In each
 * line, rows before the middle row go to the left list, the middle card is the selected centre,
 * and rows after it go to the right list. Centres receive the answer's syllables, side cards get
 * the second and third letters of the answer and its companion words, leftover side cards get
 * random letters, and each side is shuffled. A tap swaps part of a centre's text for a side card's
 * letter. isAnswerCorrect joins the centre texts and compares them with the word.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.data.GameDatabase.GameRecord;
import com.solvetro.act.GridBodyFactory.GridCellView;
import com.solvetro.act.HintBarFactory2.HintData;
import com.lib.with.ctil.LetterUtil;
import com.lib.with.ctil.WordSplitter;
import com.lib.with.ctil.WordUtil;
import com.lib.with.gix.CellLocator;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.ListUtil;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ValueFilter;

import java.util.ArrayList;

public class BoardLayoutFactory {
    private static BoardLayoutFactory instance;

    private BoardLayoutFactory() { }

    private BoardLayout createLayout() {
        return new BoardLayout();
    }

    public static BoardLayout getBoardLayout() {
        if (instance == null) {
            instance = new BoardLayoutFactory();
        }
        return instance.createLayout();
    }

    /**
     * One column of the board. selected is that column's centre card and stays set once select has
     * run, which buildAnswer relies on.
     */
    public static class BoardLine {
        ArrayList<GridCellView> leftCards;
        ArrayList<GridCellView> rightCards;
        GridCellView selected;
        int index;

        public BoardLine(int index) {
            leftCards = new ArrayList<>();
            rightCards = new ArrayList<>();
            this.index = index;
        }

        /**
         * Each side shows a given text at most once, because assignLeft and assignRight run this
         * check before writing.
         */
        private boolean containsName(ArrayList<GridCellView> cards, String name) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).matchesName(name)) {
                    return true;
                }
            }
            return false;
        }

        private void deselectRight() {
            for (int i = 0; i < rightCards.size(); i++) {
                rightCards.get(i).setSelected(false);
            }
        }

        private void deselectLeft() {
            for (int i = 0; i < leftCards.size(); i++) {
                leftCards.get(i).setSelected(false);
            }
        }

        public void addRight(GridCellView cell) {
            rightCards.add(cell);
        }

        public void addLeft(GridCellView cell) {
            leftCards.add(cell);
        }

        public void select(GridCellView cell) {
            cell.setSelected2(true);
            selected = cell;
        }

        /**
         * Performs the same reset as tapping the centre in handleTap, but without sound. Cards
         * other than this line's centre are ignored, so a caller can pass every card.
         */
        public void clearSelection(Context context, GridCellView card) {
            if (card == selected) {
                // A centre that already holds only its first part is left untouched.
                if (LetterUtil.split(selected.getText()).hasFirstOnly()) {
                    return;
                }
                card.setText(WordSplitter.split(selected.getText()).getFirstLetters());
                deselectLeft();
                deselectRight();
                selected.setWrong(false);
            }
        }

        /**
         * Shuffles texts among the cards rather than moving the cards, so positions stay fixed and
         * each side keeps the same set of texts.
         */
        public void shuffleNames() {
            ArrayList<String> leftNames;
            leftNames = new ArrayList<>();
            for (int i = 0; i < leftCards.size(); i++) {
                leftNames.add(leftCards.get(i).getText());
            }
            leftNames = ListUtil.of(leftNames).shuffled();
            for (int i = 0; i < leftCards.size(); i++) {
                leftCards.get(i).setText(leftNames.get(i));
            }
            ArrayList<String> rightNames = new ArrayList<>();
            for (int i = 0; i < rightCards.size(); i++) {
                rightNames.add(rightCards.get(i).getText());
            }
            rightNames = ListUtil.of(rightNames).shuffled();
            for (int i = 0; i < rightCards.size(); i++) {
                rightCards.get(i).setText(rightNames.get(i));
            }
        }

        // Tapping the centre card strips it back to its first letter;
        // tapping a side card combines that card's letter into the centre card.
        public boolean handleTap(Context context, GridCellView card) {
            // A centre tap returns true even when nothing changes, so the tap still counts as
            // handled by this line.
            if (card == selected) {
                if (LetterUtil.split(selected.getText()).hasFirstOnly()) {
                    return true;
                }
                card.setText(WordSplitter.split(selected.getText()).getFirstLetters());
                deselectLeft();
                deselectRight();
                com.brivodor.sound.SoundPlayer.getInstance(context).playCancel();
                selected.setWrong(false);
                return true;
            }
            // Left tap: the tapped card's text becomes the middle part of the centre, and the
            // centre's first and third parts are kept. Only one left card stays selected.
            for (int i = 0; i < leftCards.size(); i++) {
                if(leftCards.get(i) == card) {
                    deselectLeft();
                    LetterUtil.Parts parts = LetterUtil.split(selected.getText());
                    String firstLetter = parts.getFirst();
                    String secondLetter = leftCards.get(i).getText();
                    String thirdLetter = parts.getThird();
                    card.setSelected(true);
                    selected.setText(LetterUtil.join(firstLetter, secondLetter, thirdLetter).toText());
                    com.brivodor.sound.SoundPlayer.getInstance(context).playSelect();
                    selected.setWrong(true);
                    return true;
                }
            }
            // Right tap: the card's text becomes the third part, but only when a middle part is
            // already present. deselectRight has already run, so a refused tap still clears the
            // right side's selection.
            for (int i = 0; i < rightCards.size(); i++) {
                if(rightCards.get(i) == card){
                    deselectRight();
                    LetterUtil.Parts parts = LetterUtil.split(selected.getText());
                    String firstLetter = parts.getFirst();
                    String secondLetter = parts.getSecond();
                    if (!ValueFilter.hasValue(secondLetter)) {
                        return false;
                    }
                    String thirdLetter = rightCards.get(i).getText();
                    card.setSelected(true);
                    selected.setText(LetterUtil.join(firstLetter, secondLetter, thirdLetter).toText());
                    com.brivodor.sound.SoundPlayer.getInstance(context).playSelect();
                    selected.setWrong(true);
                    return true;
                }
            }
            // Returns false when the card is neither this line's centre nor one of its side cards,
            // so the caller can try the next line.
            return false;
        }

        public GridCellView getSelected() {
            return selected;
        }

        /**
         * Fills only the first card that is not locked, and only if no right card already shows
         * name; otherwise the call changes nothing.
         */
        public void assignRight(String name) {
            for (int i = 0; i < rightCards.size(); i++) {
                if(rightCards.get(i).isLocked() || containsName(rightCards, name)){
                    continue;
                }
                rightCards.get(i).setText(name);
                break;
            }
        }

        public void assignLeft(String name) {
            for (int i = 0; i < leftCards.size(); i++) {
                if(leftCards.get(i).isLocked() || containsName(leftCards, name)){
                    continue;
                }
                leftCards.get(i).setText(name);
                break;
            }
        }

        public void setSelectedName(String name) {
            selected.setText(name);
        }
    }

    public class BoardLayout {
        Context context;
        ArrayList<BoardLine> lines;
        ArrayList<GridCellView> cards;
        ArrayList<String> names;
        HintData settings;
        String answer;
        int rows;
        int columns;

        private BoardLayout() { }

        /**
         * Joins the centre texts in line order; for example, centres "ka" and "ro" give "karo".
         */
        private String buildAnswer() {
            String result = "";
            for (int i = 0; i < lines.size(); i++) {
                result = result + lines.get(i).getSelected().getText();
            }
            return result;
        }

        public BoardLayout setup(Context context, int rows, int columns, GameRecord record) {
            this.context = context;
            this.rows = rows;
            this.columns = columns;
            cards = new ArrayList<>();
            names = WordUtil.parse(record.getWordCom()).toList();
            answer = record.getWord();
            settings = new HintData();
            settings.setHintWord(record.getWordCate());
            settings.setHintSentence(record.getHint1());
            settings.setHintPhrase(record.getHint2());
            settings.setAnswerText(record.getMean1());
            // Cards are added row by row. The lookup below uses each cell's index from CellLocator
            // as a position in this list, so the two orders must agree.
            for (int i = 0; i < record.getRows(); i++) {
                for (int j = 0; j < record.getCols(); j++) {
                    cards.add(new GridCellView(CellLocator.at(record.getRows(), record.getCols(), i, j).getCell()));
                }
            }
            lines = new ArrayList<>();
            for (int j = 0; j < record.getCols(); j++) {
                BoardLine line = new BoardLine(j);
                for (int k = 0; k < record.getRows(); k++) {
                    int key = CellLocator.at(record.getRows(), record.getCols(), k, j).getCell().getIndex();
                    // Integer division picks the middle row. With 5 rows, rows 0 and 1 go left,
                    // row 2 is the centre, and rows 3 and 4 go right. With 4 rows, row 2 is the
                    // centre and only row 3 goes right.
                    if (k < record.getRows() / 2) {
                        line.addLeft(cards.get(key));
                    } else if (k == record.getRows()/2) {
                        line.select(cards.get(key));
                    } else if (k > record.getRows()/2) {
                        line.addRight(cards.get(key));
                    }
                }
                lines.add(line);
            }
            // The answer must split into at least as many syllables as there are lines, one for
            // each column.
            ArrayList<String> syllables = WordSplitter.split(record.getWord()).getSyllables();
            for (int k = 0; k < lines.size(); k++) {
                lines.get(k).setSelectedName(syllables.get(k));
            }
            // This local list shadows the field, and only this copy gets the answer at index 0.
            // The field keeps just the companion words that removeMatchingName works on.
            ArrayList<String> names = WordUtil.parse(record.getWordCom()).toList();
            names.add(0, record.getWord());
            for(int i = 0; i < names.size(); i++){
                // Syllable k of each word feeds line k, so no word may have more syllables than
                // there are lines. It must also have at least as many third letters as second
                // letters.
                ArrayList<String> leftSyllables = WordSplitter.split(names.get(i)).getSecondLetters();
                ArrayList<String> rightSyllables = WordSplitter.split(names.get(i)).getThirdLetters();
                for (int k = 0; k < leftSyllables.size(); k++) {
                    lines.get(k).assignLeft(leftSyllables.get(k));
                    lines.get(k).assignRight(rightSyllables.get(k));
                }
            }
            // Fill the remaining free cards with random letters.
            for (int i = 0; i < 10; i++) {
                // Each assign call fills at most one free card and skips letters that side already
                // shows. Ten rounds therefore fill up to ten cards per side, and some rounds fill
                // none.
                for (int j = 0; j < lines.size(); j++) {
                    lines.get(j).assignLeft(String.valueOf(LetterUtil.SECOND_LETTERS[RandomUtil.getInstance().nextInt(LetterUtil.SECOND_LETTERS.length)]));
                    lines.get(j).assignRight(String.valueOf(LetterUtil.THIRD_LETTERS[RandomUtil.getInstance().nextInt(LetterUtil.THIRD_LETTERS.length)]));
                }
            }
            // Shuffling last mixes the word letters in among the random ones.
            for (int i = 0; i < lines.size(); i++) {
                lines.get(i).shuffleNames();
            }
            return this;
        }

        public ArrayList<BoardLine> getLines() {
            return lines;
        }

        public ArrayList<GridCellView> getCards() {
            return cards;
        }

        public HintData getSettings() {
            return settings;
        }

        public ArrayList<String> getNames() {
            return names;
        }

        /**
         * True when the centres, read in line order, spell the record's word exactly.
         */
        public boolean isAnswerCorrect() {
            if (CollectionUtil.isEqual(buildAnswer(), answer)) {
                return true;
            }
            return false;
        }

        /**
         * Removes only the first companion word equal to the current centre texts, and reports
         * whether one was found.
         */
        public boolean removeMatchingName() {
            for (int i = 0; i < names.size(); i++) {
                if (CollectionUtil.isEqual(names.get(i), buildAnswer())) {
                    names.remove(i);
                    return true;
                }
            }
            return false;
        }
    }
}
