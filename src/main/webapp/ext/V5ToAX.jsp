<%@ page session="false" import="hprose.server.HproseHttpService,hprose.server.HttpContext,cn.garranor.uc.syn.V5ToAXImpl" %><%
HproseHttpService service = new HproseHttpService();
service.add(new V5ToAXImpl());
service.handle(new HttpContext(service, request, response, config, application));
%>