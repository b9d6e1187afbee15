package com.sy.mine.model.bean;

/**
 * Local record (SP "SP_PROMPT_MODIFY_PRICE_INFO", fastjson) of the chat-price prompt: prompts left
 * for the day, changes made in the week, and the times those counts started.
 */
public class ModifyPriceInfo {

    public int promptTimes;
    public int modifyTimes;
    public long weekTime;
    public long dayTime;

    public int getPromptTimes() {
        return promptTimes;
    }

    public void setPromptTimes(int promptTimes) {
        this.promptTimes = promptTimes;
    }

    public int getModifyTimes() {
        return modifyTimes;
    }

    public void setModifyTimes(int modifyTimes) {
        this.modifyTimes = modifyTimes;
    }

    public long getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(long weekTime) {
        this.weekTime = weekTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
