#!/usr/bin/env python3
"""Stand-in for the bidding backend, which can't be had here.

Answers the app's JSON POSTs getsuppliera, getgysSales, getgyslsSales and sendXSales from the
forms in data.json beside it; bids received are kept in memory while it runs.
Start: python3 stubs/server.py [port]   (default 8080, on localhost)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    FORMS = json.load(f)


def qty(n):
    return "{:,}".format(n)


def find_row(body, row_key="rowcount1"):
    row = FORMS.get(str(body.get("frmno")), {}).get(str(body.get(row_key)))
    if row is None:
        raise LookupError("表单 %s 第 %s 行不存在" % (body.get("frmno"), body.get(row_key)))
    return row


def find_supplier(row, body):
    count = str(body.get("count"))
    if not count.isdigit() or not 1 <= int(count) <= len(row["suppliers"]):
        raise LookupError("供应商 %s 不存在" % count)
    return count, row["suppliers"][int(count) - 1]


def round_detail(rnd, count, supplier):
    bid = rnd["bids"].get(count)
    return {"lunshu": str(rnd["lunshu"]), "deadline": rnd["deadline"], "amoney": rnd["amoney"],
            "deduct": rnd["deduct"], "subproject": [{
                "suppliera": supplier["name"], "numbera": supplier["phone"],
                "auantitya": qty(supplier["auantitya"]), "cansellqtya": qty(supplier["cansellqtya"]),
                "auantitym": qty(supplier["auantitym"]), "actuala": "" if bid is None else qty(bid),
                "remaininga": qty(supplier["cansellqtya"] - (bid or 0))}]}


def getsuppliera(body):
    suppliers = find_row(body)["suppliers"]
    return {"code": 1, "msg": "", "details": [{"subproject": [{
        "suppliera": "&#".join(s["name"] for s in suppliers),
        "numbera": "&#".join(s["phone"] for s in suppliers)}]}]}


def sales(body, rounds):
    row = find_row(body)
    count, supplier = find_supplier(row, body)
    return {"code": 1, "msg": "", "shuoming1": row["shuoming1"],
            "details": [round_detail(r, count, supplier) for r in rounds(row["rounds"])]}


def send_x_sales(body):
    row = find_row(body, "rowcount")
    count, _ = find_supplier(row, body)
    actuala = str(body.get("actuala"))
    if not actuala.isdigit():
        raise LookupError("出价数量无效")
    row["rounds"][-1]["bids"][count] = int(actuala)
    return {"code": 1, "msg": "出价成功"}


ROUTES = {
    "getsuppliera": getsuppliera,
    "getgysSales": lambda body: sales(body, lambda rounds: rounds[-1:]),
    "getgyslsSales": lambda body: sales(body, lambda rounds: rounds[:-1]),
    "sendXSales": send_x_sales,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path.rstrip("/").rsplit("/", 1)[-1])
        if route is None:
            self.send_error(404)
            return
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
            reply = route(body)
        except (LookupError, ValueError) as e:
            reply = {"code": 0, "msg": str(e)}
        data = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("backend stand-in on http://localhost:%d/" % port)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
