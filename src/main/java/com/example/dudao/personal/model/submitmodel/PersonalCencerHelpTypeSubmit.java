/*
 * Request model with no data of its own, built through BaseSubmitModel's no-argument constructor.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class PersonalCencerHelpTypeSubmit extends BaseSubmitModel{

    public PersonalCencerHelpTypeSubmit() {
        super();
    }

}
