/*
 * Builds a fixed set of review tags and uses it to label stored review texts. get() keeps one
 * NeuralTags in a static field but hands out a new ReviewTagSet on every call. createTags
 * registers twelve Tag entries. Each entry has a code constant, the group "Review", a Korean label
 * and a comma-separated word string. syncTags can run VocRestorer first, then writes a tag code or
 * an empty string onto every review record, and finally logs the records that are now tagged.
 */
package com.comm.neural;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.ReviewDatabase;
import com.comm.fire.VocRestorer;
import com.lib.with.util.Logger;

import java.util.ArrayList;

public class NeuralTags {

	private static NeuralTags instance = null;

	private NeuralTags() {
	}

	private ReviewTagSet newTags(Context c) {
		return new ReviewTagSet(c);
	}

	/**
	 * The factory object is reused, but each call builds a fresh ReviewTagSet bound to the given
	 * context, so no tag state carries over between calls.
	 */
	public static ReviewTagSet get(Context c) {
		if (instance == null) {
			instance = new NeuralTags();
		}
		return instance.newTags(c);
	}

	public static class ReviewTagSet extends TagSet {

		private ReviewTagSet(Context c) {
			super(c);
		}

		/**
		 * Appends to the inherited tagList and returns that same list object.
		 */
		@Override
		public ArrayList<Tag> createTags() {
			tagList.add(new Tag(TAG_WORD_DIC_NOT, "Review", "사전에 없는 단어", "사전,단어,없나,등록,왜없어,안돼요,아니,없죠,못하나요,없어요"));
			tagList.add(new Tag(TAG_WORD_DIC_NOUN, "Review", "명사만 가능", "명사"));
			tagList.add(new Tag(TAG_CHAR_EASY, "Review", "난이도", "어려,쉬워,단어,못해,쉬우다"));
			tagList.add(new Tag(TAG_END_DUEM, "Review", "두음법치", "두음,법칙"));
			tagList.add(new Tag(TAG_END_HAN, "Review", "한방단어", "한방,단어"));
			tagList.add(new Tag(TAG_ADVIEW, "Review", "광고 많이 발생", "광고"));
			tagList.add(new Tag(TAG_GAME_WIN, "Review", "게임 승리", "이겨"));
			tagList.add(new Tag(TAG_WORD_DIC_NAME, "Review", "사전에 사람 이름", "사람,이름"));
			tagList.add(new Tag(TAG_GAME_FRIEND, "Review", "게임 친구와 함께", "친구"));
			tagList.add(new Tag(TAG_GAME_CHAR, "Review", "게임 캐릭터", "캐릭터"));
			tagList.add(new Tag(TAG_WORD_DIC_KOREA, "Review", "표국대 사전", "표국대"));
			tagList.add(new Tag(TAG_VOTE, "Review", "투표", "투표"));
			return tagList;
		}

		public void syncTags(boolean vocRestore) {
			if (vocRestore) {
				// The restore runs before the read below, so the loop sees whatever records the
				// restore left behind.
				VocRestorer.get(context).restore();
			}
			ArrayList<ReviewDatabase.ReviewRecord> data = RecordStore.get(context).reviews().getAll();
			for (int i = 0; i < data.size(); i++) {
				// Each record gets its own lookup through a new tag set from get(). When findTag
				// returns null, the record's tag is set to an empty string, so a code from an
				// earlier sync does not survive.
				Tag tag = NeuralTags.get(context).findTag(data.get(i).getText());
				if (tag != null) {
					RecordStore.get(context).reviews().updateTag(data.get(i).getKey(), tag.getCode());
				} else {
					RecordStore.get(context).reviews().updateTag(data.get(i).getKey(), "");
				}
			}
			ArrayList<ReviewDatabase.ReviewRecord> list = RecordStore.get(context).reviews().getAllTagged();
			for (int i = 0; i < list.size(); i++) {
				Logger.log(list.get(i).getId(), list.get(i).getText(), list.get(i).getTag(), list.get(i).getTitle(), list.get(i).getTitle(), list.get(i).getDate());
			}
		}

	}

	public static final String TAG_WORD_DIC_NOT = "IN_WordDic_not"; //사전에 없는 단어.
	public static final String TAG_WORD_DIC_NOUN = "IN_WordDic_noun";// 명사만 가능
	public static final String TAG_CHAR_EASY = "IN_Char_easy";//난이도 

	public static final String TAG_END_DUEM = "IN_End_duem";//두음법치.
	public static final String TAG_END_HAN = "IN_End_han";// 한방단어 

	public static final String TAG_ADVIEW = "IN_Adview";// 광고 많이 발생 
	public static final String TAG_GAME_WIN = "IN_Game_win";// 게임 승리 
	public static final String TAG_WORD_DIC_NAME = "IN_WordDic_name";// 사전에 사람 이름.
	public static final String TAG_GAME_FRIEND = "IN_Game_friend";// 게임 친구 다수. 
	public static final String TAG_GAME_CHAR = "IN_Game_char";// 게임 캐리터 구분. 
	public static final String TAG_WORD_DIC_KOREA = "IN_WordDic_Korea";// 표국대 사전
	public static final String TAG_VOTE = "IN_Vote";

}
