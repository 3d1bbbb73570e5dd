// Small stand-in for AgentWeb's PreAgentWeb (com.just.agentweb, not served here): ready().go(url).
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads url (nothing when it is empty) and hands back the AgentWeb. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) agentWeb.getWebCreator().getWebView().loadUrl(url);
        return agentWeb;
    }
}
