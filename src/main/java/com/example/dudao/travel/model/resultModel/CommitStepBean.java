/*
 * Response to submitting steps. rows carries the updated route map as CommonMapInfo and a result
 * describing what happened at the station. The result's flags for end, question, new station and
 * medal are strings, while the coins gained are an int. A question with its answer choices may be
 * included, and TravelpopAdapter lists those answers.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 提交步数后的地图与站点事件
 */
public class CommitStepBean extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private CommonMapInfo mapinfo;
        private ResultBean result;

        public CommonMapInfo getMapinfo() { return mapinfo; }
        public ResultBean getResult() { return result; }

        public static class ResultBean {

            /**
             * The flags stay as raw strings, so callers compare the text themselves instead of
             * getting booleans.
             */
            private String isend;
            private String isquestion;
            private String isnewstation;
            private String isgetmedal;
            private int gainbookcoin;
            private List<MedalsBean> medals;
            /**
             * The question shown in the pop-up; TravelpopAdapter displays its answers list in list
             * order.
             */
            private QuestionBean question;

            public String getIsend() { return isend; }
            public String getIsquestion() { return isquestion; }
            public String getIsnewstation() { return isnewstation; }
            public String getIsgetmedal() { return isgetmedal; }
            public int getGainbookcoin() { return gainbookcoin; }
            public List<MedalsBean> getMedals() { return medals; }
            public QuestionBean getQuestion() { return question; }

            public static class QuestionBean {

                private String id;
                private String content;
                private String imgurl;
                private List<AnswersBean> answers;

                public String getId() { return id; }
                public String getContent() { return content; }
                public String getImgurl() { return imgurl; }
                public List<AnswersBean> getAnswers() { return answers; }

                public static class AnswersBean {

                    private String id;
                    private String answer;
                    private String explain;
                    /**
                     * Reward amounts are strings and need parsing before any arithmetic.
                     */
                    private String awardcoin;
                    private String awardpaces;

                    public String getId() { return id; }
                    public String getAnswer() { return answer; }
                    public String getExplain() { return explain; }
                    public String getAwardcoin() { return awardcoin; }
                    public String getAwardpaces() { return awardpaces; }
                }
            }
        }
    }
}
