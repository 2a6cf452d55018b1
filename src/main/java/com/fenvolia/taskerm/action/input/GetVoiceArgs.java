/*
 * Holds the voice recognition action's settings as nullable values read by GetVoiceRunner, which
 * supplies defaults when they are null.
 */
package com.fenvolia.taskerm.action.input;

/**
 * Arguments 0 to 5: prompt, language model (0 free form, 1 web search), language, maximum results,
 * timeout in seconds, and whether to recognise without the dialog.
 */
public final class GetVoiceArgs {
    private String title;
    /**
     * Only 1 selects web search in the runner; null or any other number gives free form.
     */
    private Integer languageModel;
    private String language;
    /**
     * Null means one result.
     */
    private Integer maxResults;
    private Integer timeout;
    private Boolean hidePopup;

    /**
     * Bit n of defaults nulls argument n for the first six, 1 for title up to 32 for hidePopup;
     * outputVariables, eighth and marker are accepted but not stored.
     */
    public GetVoiceArgs(String title, Integer languageModel, String language, Integer maxResults, Integer timeout, Boolean hidePopup, String outputVariables, Object eighth, int defaults, Object marker) {
        this.title = (defaults & 1) != 0 ? null : title;
        this.languageModel = (defaults & 2) != 0 ? null : languageModel;
        this.language = (defaults & 4) != 0 ? null : language;
        this.maxResults = (defaults & 8) != 0 ? null : maxResults;
        this.timeout = (defaults & 16) != 0 ? null : timeout;
        this.hidePopup = (defaults & 32) != 0 ? null : hidePopup;
    }

    public String getTitle() {
        return title;
    }

    public Integer getLanguageModel() {
        return languageModel;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getHidePopup() {
        return hidePopup;
    }
}
