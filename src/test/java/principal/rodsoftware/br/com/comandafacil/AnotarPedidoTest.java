/*
 * Runs one order-line scenario for six item kinds by feeding a shared path the Tipo of each kind:
 * its screen class, view ids, detail table and a callback that seeds one catalog item priced
 * PRECO. anotar opens an order on table 1, enters the kind's screen, and adds, cancels, re-adds,
 * edits and delivers a line. It checks the stored row after each step through linha, then returns
 * to IniciarPedido and checks its total and count. A separate test checks that a delivered line
 * refuses cancellation.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.NumberFormat;
import java.util.function.Consumer;

import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.DAO.DBHelper;
import principal.rodsoftware.DAO.FriosDAO;
import principal.rodsoftware.DAO.PizzasDAO;
import principal.rodsoftware.DAO.PorcoesDAO;
import principal.rodsoftware.DAO.ProdutosDAO;
import principal.rodsoftware.DAO.SalgadosDAO;
import principal.rodsoftware.Modelo.Bebidas;
import principal.rodsoftware.Modelo.Frios;
import principal.rodsoftware.Modelo.Pizzas;
import principal.rodsoftware.Modelo.Porcoes;
import principal.rodsoftware.Modelo.Produtos;
import principal.rodsoftware.Modelo.Salgados;

/**
 * Anotar itens de cada tipo num pedido aberto em IniciarPedido: incluir pela lista, cancelar,
 * editar a quantidade, marcar como entregue, e ver o total e a contagem voltarem a IniciarPedido.
 */
@RunWith(RobolectricTestRunner.class)
public class AnotarPedidoTest {

    /** Os ids e classes de um tipo de item; o resto do caminho é o mesmo para todos. */
    static final class Tipo {
        /**
         * tela is the kind's activity; opcao and qtdIniciar are its button and count on
         * IniciarPedido; incluir, lista and concluir sit on the kind's screen; catalogo is the
         * pick list, and qtd, obs and salvar belong to the item dialog.
         */
        Class<? extends Activity> tela;
        int opcao, qtdIniciar, incluir, lista, concluir, catalogo, qtd, obs, salvar;
        /**
         * Detail table read by linha; without its detalhe_ prefix it names the catalog table
         * emptied in anotar, e.g. detalhe_bebidas gives bebidas.
         */
        String tabela;
        /**
         * Seeds one catalog row, which incluir then picks as row 0.
         */
        Consumer<Context> cadastrar;
    }

    /**
     * Positional factory: arguments must follow the field order, since swapping two int ids still
     * compiles but taps the wrong view.
     */
    private static Tipo tipo(Class<? extends Activity> tela, int opcao, int qtdIniciar, int incluir, int lista,
                             int concluir, int catalogo, int qtd, int obs, int salvar, String tabela,
                             Consumer<Context> cadastrar) {
        Tipo t = new Tipo();
        t.tela = tela; t.opcao = opcao; t.qtdIniciar = qtdIniciar; t.incluir = incluir; t.lista = lista;
        t.concluir = concluir; t.catalogo = catalogo; t.qtd = qtd; t.obs = obs; t.salvar = salvar;
        t.tabela = tabela; t.cadastrar = cadastrar;
        return t;
    }

    /**
     * Unit price of every seeded item: 1 × 7.5 = 7.5, 2 × 7.5 = 15.0, 3 × 7.5 = 22.5 in the
     * expected rows.
     */
    static final double PRECO = 7.5;

    static final Tipo BEBIDA = tipo(AnotarPedidoBebida.class, R.id.layoutIniciarPed_Bebidas,
            R.id.campoIniciarPed_QtdBebidas, R.id.layoutAnotarBebida_Add, R.id.listAnotarBebida_Lista,
            R.id.layoutAnotarBebida_Concluir, R.id.listListaBebida_Lista, R.id.campoCustomBebida_Qtd,
            R.id.campoCustomBebida_Obs, R.id.layoutCustomBebida_Salvar, "detalhe_bebidas", c -> {
                Bebidas b = new Bebidas();
                b.setBebida("Suco"); b.setValor(PRECO); b.setValor_Custo(4.0); b.setDescricao("");
                new BebidasDAO(c).CadastrarBebida(b);
            });
    static final Tipo SALGADO = tipo(AnotarPedidoSalgado.class, R.id.layoutIniciarPed_Salgados,
            R.id.campoIniciarPed_QtdSalgados, R.id.layoutAnotarSalgado_Add, R.id.listAnotarSalgados_Lista,
            R.id.layoutAnotarSalgdo_Concluir, R.id.listListaSalgado_Lista, R.id.campoCustomSalgado_Qtd,
            R.id.campoCustomSalgado_Obs, R.id.layoutCustomSalgado_Salvar, "detalhe_salgados", c -> {
                Salgados s = new Salgados();
                s.setSalgado("Coxinha"); s.setValor(PRECO); s.setValor_Custo(4.0); s.setDescricao("");
                new SalgadosDAO(c).CadastrarSalgados(s);
            });
    static final Tipo PIZZA = tipo(AnotarPedidoPizza.class, R.id.layoutIniciarPed_Pizza,
            R.id.campoIniciarPed_QtdPizza, R.id.layoutAnotarPizza_Add, R.id.listAnotarPizza_Lista,
            R.id.layoutAnotarPizza_Concluir, R.id.listListaPizzas_Lista, R.id.campoCustomPizza_Qtd,
            R.id.campoCustomPizza_Obs, R.id.layoutCustomPizza_Salvar, "detalhe_pizzas", c -> {
                Pizzas p = new Pizzas();
                p.setPizza("Calabresa"); p.setValor(PRECO); p.setValor_Custo(4.0); p.setDescricao("");
                new PizzasDAO(c).CadastrarPizza(p);
            });
    static final Tipo PORCAO = tipo(AnotarPedidoPorcoes.class, R.id.layoutIniciarPed_Porcoes,
            R.id.campoIniciarPed_QtdPorcoes, R.id.layoutAnotarPorcoes_Add, R.id.listAnotarPorcoes_Lista,
            R.id.layoutAnotarPorcoes_Concluir, R.id.listListaPorcoes_Lista, R.id.campoCustomPorcao_Qtd,
            R.id.campoCustomPorcao_Obs, R.id.layoutCustomPorcao_Salvar, "detalhe_porcoes", c -> {
                Porcoes p = new Porcoes();
                p.setPorcao("Fritas"); p.setValor(PRECO); p.setValor_Custo(4.0); p.setDescricao("");
                new PorcoesDAO(c).CadastrarPorcao(p);
            });
    static final Tipo FRIO = tipo(AnotarPedidoFrios.class, R.id.layoutIniciarPed_Frios,
            R.id.campoIniciarPed_QtdFrios, R.id.layoutAnotarFrios_Add, R.id.listAnotarFrios_Lista,
            R.id.layoutAnotarFrios_Concluir, R.id.listListaFrio_Lista, R.id.campoCustomFrios_Qtd,
            R.id.campoCustomFrios_Obs, R.id.layoutCustomFrios_Salvar, "detalhe_frios", c -> {
                Frios f = new Frios();
                f.setFrio("Queijo"); f.setValor(PRECO); f.setValor_Custo(4.0); f.setDescricao("");
                new FriosDAO(c).CadastrarFrio(f);
            });
    static final Tipo PRODUTO = tipo(AnotarPedidoProdutos.class, R.id.layoutIniciarPed_Produtos,
            R.id.campoIniciarPed_QtdProdutos, R.id.layoutAnotarProduto_Add, R.id.listAnotarProduto_Lista,
            R.id.layoutAnotarProduto_Concluir, R.id.listListaProdDiv_Lista, R.id.campoCustomProduto_Qtd,
            R.id.campoCustomProduto_Obs, R.id.layoutCustomProduto_Salvar, "detalhe_produtos", c -> {
                Produtos p = new Produtos();
                // Only the product kind also sets a category id and name.
                p.setProduto("Chiclete"); p.setID_Categoria(1L); p.setCategoria("DOCES");
                p.setValor(PRECO); p.setValor_Custo(4.0); p.setDescricao("");
                new ProdutosDAO(c).CadastrarProduto(p);
            });

    @Test
    public void bebidaIncluiEditaCancelaEEntrega() {
        anotar(BEBIDA);
    }

    @Test
    public void salgadoIncluiEditaCancelaEEntrega() {
        anotar(SALGADO);
    }

    @Test
    public void pizzaIncluiEditaCancelaEEntrega() {
        anotar(PIZZA);
    }

    @Test
    public void porcaoIncluiEditaCancelaEEntrega() {
        anotar(PORCAO);
    }

    @Test
    public void frioIncluiEditaCancelaEEntrega() {
        anotar(FRIO);
    }

    @Test
    public void produtoIncluiEditaCancelaEEntrega() {
        anotar(PRODUTO);
    }

    @Test
    public void itemEntregueNaoPodeSerCancelado() {
        BEBIDA.cadastrar.accept(RuntimeEnvironment.getApplication());
        MenuPrincipal menu = Telas.abrirMenu();
        Telas.tocar(Telas.iniciarPedido(1, "Ana").get(), BEBIDA.opcao);
        Activity tela = Telas.seguir(BEBIDA.tela);
        incluir(tela, BEBIDA, "1", "");
        // Delivers the line through the same options dialog ids the açaí list uses, then tries to
        // cancel it.
        Telas.tocarLinha(tela.findViewById(BEBIDA.lista), 0);
        Telas.tocar(Telas.dialogo(), R.id.layoutOpCabAcai_Concluido);

        Telas.tocarLinha(tela.findViewById(BEBIDA.lista), 0);
        Telas.tocar(Telas.dialogo(), R.id.layoutOpCabAcai_Cancelar);

        // The refused cancel leaves the row as it was: 1 unit, ENTREGUE, empty observation, 7.5.
        assertEquals("Não pode ser cancelado!", Telas.texto(Telas.dialogo(), R.id.campoMsgAviso_Titulo));
        assertEquals("1|ENTREGUE||7.5", linha(BEBIDA));
    }

    /** O caminho comum: abrir pedido, anotar pela tela do tipo e voltar a IniciarPedido. */
    private void anotar(Tipo t) {
        // Seeding comes first, while no screen is open, so the catalog already holds the item when
        // the kind's screen lists it.
        t.cadastrar.accept(RuntimeEnvironment.getApplication());
        ActivityController<IniciarPedido> controle = Telas.iniciarPedido(1, "Ana");
        IniciarPedido iniciar = controle.get();

        Telas.tocar(iniciar, t.opcao);
        // IniciarPedido is paused while the kind's screen is in front and resumed after concluir,
        // matching a real return, before its total is read.
        controle.pause();
        Activity tela = Telas.seguir(t.tela);

        // Incluir e cancelar: o item sai do pedido.
        incluir(tela, t, "2", "sem gelo");
        // The observation is stored uppercased, "sem gelo" as SEM GELO, and the total is 2 × 7.5 =
        // 15.0.
        assertEquals("2|COZINHA|SEM GELO|15.0", linha(t));
        Telas.tocarLinha(tela.findViewById(t.lista), 0);
        Telas.tocar(Telas.dialogo(), R.id.layoutOpCabAcai_Cancelar);
        Telas.tocar(Telas.dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        // An empty result means no row at all: cancel deletes the line rather than changing its
        // status.
        assertEquals("", linha(t));

        // Incluir de novo, editar a quantidade (vazia não salva) e marcar como entregue.
        incluir(tela, t, "2", "sem gelo");
        Telas.tocarLinha(tela.findViewById(t.lista), 0);
        Telas.tocar(Telas.dialogo(), R.id.layoutOpCabAcai_Editar);
        Telas.digitar(Telas.dialogo(), t.qtd, "");
        Telas.tocar(Telas.dialogo(), t.salvar);
        // An empty quantity saves nothing; the row still reads 2 units and 15.0.
        assertEquals("2|COZINHA|SEM GELO|15.0", linha(t));
        Telas.digitar(Telas.dialogo(), t.qtd, "3");
        Telas.tocar(Telas.dialogo(), t.salvar);
        // Total is recomputed from the new quantity: 3 × 7.5 = 22.5.
        assertEquals("3|COZINHA|SEM GELO|22.5", linha(t));
        Telas.tocarLinha(tela.findViewById(t.lista), 0);
        Telas.tocar(Telas.dialogo(), R.id.layoutOpCabAcai_Concluido);
        assertEquals("3|ENTREGUE|SEM GELO|22.5", linha(t));

        // Excluído do catálogo, o item não abre para edição e a linha fica como está.
        try (SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.delete(t.tabela.substring("detalhe_".length()), null, null);
        }
        Telas.tocarLinha(tela.findViewById(t.lista), 0);
        Telas.tocar(Telas.dialogo(), R.id.layoutOpCabAcai_Editar);
        assertEquals("Não pode ser editado!", Telas.texto(Telas.dialogo(), R.id.campoMsgAviso_Titulo));
        assertEquals("3|ENTREGUE|SEM GELO|22.5", linha(t));

        // After concluir and resume the order shows 22.5 and a count of 1, although the line holds
        // 3 units.
        Telas.tocar(tela, t.concluir);
        controle.resume();
        assertEquals(NumberFormat.getCurrencyInstance().format(22.5), Telas.texto(iniciar, R.id.campoIniciarPed_Total));
        assertEquals("1", Telas.texto(iniciar, t.qtdIniciar));
    }

    /** Incluir um item do catálogo pela lista, com quantidade e observação. */
    static void incluir(Activity tela, Tipo t, String qtd, String obs) {
        // Opens the pick list, takes row 0, then types quantity and observation into the item
        // dialog before saving.
        Telas.tocar(tela, t.incluir);
        Telas.tocarLinha(Telas.dialogo().findViewById(t.catalogo), 0);
        Dialog item = Telas.dialogo();
        Telas.digitar(item, t.qtd, qtd);
        Telas.digitar(item, t.obs, obs);
        Telas.tocar(item, t.salvar);
    }

    /** A linha do item no banco: quantidade, status, observação e total, ou vazio sem linha. */
    private static String linha(Tipo t) {
        // Opens a fresh DBHelper per call and closes database and cursor through
        // try-with-resources. Only the first row is read; each step in anotar leaves at most one
        // row in the table. The total prints as a double, 15.0 rather than 15.
        try (SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
             Cursor c = db.rawQuery("SELECT quantidade, status, observacoes, total FROM " + t.tabela, null)) {
            return c.moveToFirst() ? c.getInt(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getDouble(3) : "";
        }
    }
}
