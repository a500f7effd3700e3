package app.helpdesk

/** What a help centre question does (HelpDeskQuestion.btnAction): the help-desk entries' actions. */
typealias HelpDeskAction = app.helpdesk.model.HelpDeskItem.HelpDeskAction
